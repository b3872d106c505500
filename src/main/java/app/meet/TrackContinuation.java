/*
 * Holds the suspended state of PeerManager's local-description sending between resumptions: peer
 * id, peer state, manager, last result and step label.
 */
package app.meet;

public final class TrackContinuation extends w8.c_2 {
    public String peerId;
    public PeerState peerState;
    public Object result;
    public int label;
    public PeerManager manager;
    public final PeerManager this$0;

    public TrackContinuation(PeerManager peerManager, w8.c_2 continuation) {
        super(continuation);
        this.this$0 = peerManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry goes through PeerManager.access$sendLocalDescription with a null first argument
        // and this object as the continuation.
        return PeerManager.access$sendLocalDescription(this.this$0, null, this);
    }
}
