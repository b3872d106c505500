/*
 * Stores the suspended state of PeerManager.sendMessage, with its last result and step label;
 * invokeSuspend re-enters sendMessage with three null arguments and this continuation.
 */
package app.meet;

public final class SignalingContinuation extends w8.c_2 {
    public int label;
    public Object result;
    public final PeerManager this$0;

    public SignalingContinuation(PeerManager peerManager, u8.c_2 continuation) {
        super(continuation);
        this.this$0 = peerManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendMessage(null, null, null, this);
    }
}
