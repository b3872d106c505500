/*
 * Resumption record for WebRtcSession.handleSignal that holds the owner, request, peer state and
 * offer across a suspension, and re-enters handleSignal with a null argument and itself after
 * flagging label.
 */
package app.meet;

public final class StopContinuation extends H7.c_2 {
    public Object result;
    public int label;
    public WebRtcSession owner;
    public CallLabels request;
    public PeerConnectionState peer;
    public SignalOffer offer;
    public final WebRtcSession this$0;

    public StopContinuation(WebRtcSession webRtcSession, H7.c_2 continuation) {
        super(continuation);
        this.this$0 = webRtcSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WebRtcSession.handleSignal(this.this$0, null, this);
    }
}
