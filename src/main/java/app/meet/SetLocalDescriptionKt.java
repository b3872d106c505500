/*
 * Suspends until PeerConnection.setLocalDescription reports back through
 * SessionDescriptionObserver, turning its callbacks into one resumption.
 */
package app.meet;

import app.analytics.q4_2;

import org.webrtc.PeerConnection;

public abstract class SetLocalDescriptionKt {

    public static final Object awaitLocalDescription(PeerConnection connection, H7.c_2 continuation) {
        k9.k_2 cancellableContinuation = new k9.k_2(1, q4_2.c(continuation));
        cancellableContinuation.q();
        connection.setLocalDescription(new SessionDescriptionObserver(cancellableContinuation, 0));
        // If p() already has an outcome, unit is returned; otherwise the suspended marker is
        // handed up.
        Object result = cancellableContinuation.p();
        return result != G7.a_2.COROUTINE_SUSPENDED ? B7.D_2.a : result;
    }
}
