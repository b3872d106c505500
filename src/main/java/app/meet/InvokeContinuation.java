/*
 * Resumption record for WebRtcSession.sendMessage: it stores the delivered result, sets the sign
 * bit of label and re-enters sendMessage with null arguments, passing itself as the continuation.
 */
package app.meet;

public final class InvokeContinuation extends H7.c_2 {
    public Object result;
    public int label;
    public final WebRtcSession this$0;

    public InvokeContinuation(WebRtcSession webRtcSession, F7.c_2 continuation) {
        super(continuation);
        this.this$0 = webRtcSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendMessage(null, null, null, this);
    }
}
