/*
 * Holds the suspended state of PeerManager's signal handling between resumptions: message, peer
 * state, SDP description, manager, last result and step label.
 */
package app.meet;

public final class RenegotiateContinuation extends w8.c_2 {
    public SignalMessage message;
    public PeerState peerState;
    public SdpDescription description;
    public Object result;
    public int label;
    public PeerManager manager;
    public final PeerManager this$0;

    public RenegotiateContinuation(PeerManager peerManager, w8.c_2 continuation) {
        super(continuation);
        this.this$0 = peerManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry goes through PeerManager.access$handleSignal with a null message argument and
        // this object as the continuation.
        return PeerManager.access$handleSignal(this.this$0, null, this);
    }
}
