/*
 * SdpObserver that reports the outcome of a set-description call to a suspended caller: success
 * resumes it with unit, failure resumes it with the value D_2.a builds from an
 * IllegalStateException carrying the error text.
 */
package app.meet;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public final class SessionDescriptionObserver implements SdpObserver {

    public final int mode;
    public final k9.k_2 continuation;

    public SessionDescriptionObserver(k9.k_2 continuation, int mode) {
        this.mode = mode;
        this.continuation = continuation;
    }

    /**
     * The create callbacks do nothing, so this observer only serves set operations.
     */
    @Override
    public void onCreateSuccess(SessionDescription sdp) {
    }

    @Override
    public final void onSetSuccess() {
        // mode plays no part; every value takes this branch, and resumption happens only while
        // cont.u() is true.
        switch (mode) {
            case 0:
            default:
                k9.k_2 cont = continuation;
                if (cont.u()) {
                    cont.resumeWith(B7.D_2.a);
                }
                return;
        }
    }

    @Override
    public void onCreateFailure(String error) {
    }

    @Override
    public final void onSetFailure(String error) {
        switch (mode) {
            case 0:
            default:
                k9.k_2 cont = continuation;
                if (cont.u()) {
                    cont.resumeWith(app.analytics.D_2.a(new IllegalStateException(error)));
                }
                return;
        }
    }
}
