/*
 * Resumption record for WebRtcSession.sendLocalDescription that keeps the owner, session id and
 * peer state across a suspension; invokeSuspend stores the result, sets the sign bit of label and
 * re-enters the static method with itself.
 */
package app.meet;

public final class StartContinuation extends H7.c_2 {
    public Object result;
    public int label;
    public WebRtcSession owner;
    public String sessionId;
    public PeerConnectionState peer;
    public final WebRtcSession this$0;

    public StartContinuation(WebRtcSession webRtcSession, H7.c_2 continuation) {
        super(continuation);
        this.this$0 = webRtcSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WebRtcSession.sendLocalDescription(this.this$0, null, this);
    }
}
