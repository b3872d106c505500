package app.calls;

import app.runtime.lambda.CachedComposable;

/** Holds the cached composables for the call action icons. */
public abstract class CallActionComposables {

    /**
     * The cached composable for {@link NotNowButtonContent#INSTANCE}.
     */
    public static final CachedComposable callStatusItem;
    /**
     * The cached composable for {@link CallActionButton#DECLINE}.
     */
    public static final CachedComposable declineCallButton;
    /**
     * The cached composable for {@link CallActionButton#DECLINE_ALT}.
     */
    public static final CachedComposable declineCallButtonAlt;

    static {
        // All three are built once at class load, each pairing a shared content instance with its
        // own distinct integer constant.
        declineCallButton = new CachedComposable(CallActionButton.DECLINE, false, -624736908);
        declineCallButtonAlt = new CachedComposable(CallActionButton.DECLINE_ALT, false, -972864149);
        callStatusItem = new CachedComposable(NotNowButtonContent.INSTANCE, false, -658861385);
    }
}
