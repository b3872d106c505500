package mlkit.vision;

import java.util.concurrent.Callable;

import common.ResetPasswordContinuation;

/**
 * Always returns null. It holds no state, so the shared INSTANCE serves every caller.
 */
public final class NullResultCallable implements Callable {
    public static final NullResultCallable INSTANCE = new NullResultCallable();

    @Override
    public final Object call() {
        // Reading the shared logger makes sure BulletReview is initialized.
        ResetPasswordContinuation logger = BulletReview.LOGGER;
        return null;
    }
}
