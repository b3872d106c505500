package app.calls;

import app.runtime.lambda.CachedComposable;

/** Holds the cached composable for the cancel-call icon. */
public abstract class CancelCallButtonHolder {

    /** The cached composable for {@link CallActionButton#CANCEL}. */
    public static final CachedComposable cancelCallButton;

    static {
        // Built once when the class loads and shared by every caller.
        cancelCallButton = new CachedComposable(CallActionButton.CANCEL, false, -1788011616);
    }
}
