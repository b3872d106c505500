package app.calls;

import com.fenlelix.onecareer.feature.calls.IncomingCallActivity;

import dalvik.system.DelegateLastClassLoader;

/**
 * Helpers that let the incoming-call activity show over the lock screen,
 * plus a class loader factory.
 */
public abstract class LockScreenHelper {

    /**
     * Does nothing, so calling it any number of times has no effect.
     */
    public static void prepare() {
        // Intentionally empty.
    }

    /**
     * Creates a {@link DelegateLastClassLoader} for the given path with the given parent.
     */
    public static DelegateLastClassLoader createClassLoader(ClassLoader parentLoader,
                                                     String tag) {
        // The constructor takes the path first, so tag is passed as the path and parentLoader as
        // the parent.
        return new DelegateLastClassLoader(tag, parentLoader);
    }

    /** Calls {@code setShowWhenLocked(true)} on the activity. */
    public static void enableShowWhenLocked(IncomingCallActivity activity) {
        activity.setShowWhenLocked(true);
    }

    /** Calls {@code setTurnScreenOn(true)} on the activity. */
    public static void enableTurnScreenOn(IncomingCallActivity activity) {
        activity.setTurnScreenOn(true);
    }
}
