/*
 * Suspends until setLocalDescription on the given connection reports back through an SdpCallback
 * with selector 0, then resumes with unit on success or fails on error.
 */
package app.meet;

import org.webrtc.PeerConnection;

public abstract class SdpAwaiter {
    public static final Object await(PeerConnection peerConnection, w8.c_2 continuation) {
        Z9.l_2 cancellableContinuation = new Z9.l_2(1, m3.G_2.d(continuation));
        cancellableContinuation.r();
        peerConnection.setLocalDescription(new SdpCallback(cancellableContinuation, 0));
        Object result = cancellableContinuation.q();
        // Returns the suspension marker while the call is pending, and unit otherwise.
        return result != v8.a_2.COROUTINE_SUSPENDED ? app.util.coroutine.B_2.a : result;
    }
}
