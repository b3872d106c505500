package app.action;

/**
 * Callbacks for a close, an index selection and a text message.
 */
public interface EventListener {
    void onClose();

    void onIndex(int index);

    void onMessage(String text);
}
