/*
 * An SdpObserver that completes a cancellable continuation when a set-description call finishes.
 * Success resumes it with the unit value, and failure resumes it with an IllegalStateException
 * that carries the error text. Both selector values behave the same, and the two create callbacks
 * do nothing, so only set operations ever complete the continuation.
 */
package app.meet;

import H4.F6_2;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public final class SdpCallback implements SdpObserver {
    public final int $r8$classId;
    public final Z9.l_2 $continuation;

    public SdpCallback(Z9.l_2 cancellableContinuation, int i) {
        this.$r8$classId = i;
        this.$continuation = cancellableContinuation;
    }

    @Override
    public void onCreateFailure(String str) {
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
    }

    @Override
    public final void onSetFailure(String str) {
        switch (this.$r8$classId) {
            case 0:
                Z9.l_2 cancellableContinuation = this.$continuation;
                // The continuation is resumed only when v() is true; otherwise the failure report
                // is dropped without effect.
                if (cancellableContinuation.v()) {
                    // The failure string str becomes the exception message that surfaces at the
                    // suspended caller.
                    cancellableContinuation.resumeWith(F6_2.a(new IllegalStateException(str)));
                    return;
                }
                return;
            default:
                Z9.l_2 cancellableContinuation2 = this.$continuation;
                if (cancellableContinuation2.v()) {
                    cancellableContinuation2.resumeWith(F6_2.a(new IllegalStateException(str)));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSetSuccess() {
        switch (this.$r8$classId) {
            case 0:
                Z9.l_2 cancellableContinuation = this.$continuation;
                // Success follows the same v() check as failure before resuming with the unit
                // value.
                if (cancellableContinuation.v()) {
                    cancellableContinuation.resumeWith(app.util.coroutine.B_2.a);
                    return;
                }
                return;
            default:
                Z9.l_2 cancellableContinuation2 = this.$continuation;
                if (cancellableContinuation2.v()) {
                    cancellableContinuation2.resumeWith(app.util.coroutine.B_2.a);
                    return;
                }
                return;
        }
    }
}
