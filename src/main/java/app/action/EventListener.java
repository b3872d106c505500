package app.action;

/**
 * Callbacks for a close, an index selection and a text message.
 */
public interface EventListener {
    void onClose();

    void onIndex(int index);

    void onMessage(String text);

    /** The photo upload's notice that the profile changed (app/profile2/PhotoUploadContinuation.kt): a close. */
    default void fire() { onClose(); }
}
