/*
 * Carries the suspended state of MeetViewModel2.acknowledge between resumptions: meet state, peer
 * manager, two saved values, view model, last result and step label.
 */
package app.meet;

import com.fenlelix.onecareer.feature.meet.MeetState;

public final class ConsentContinuation extends w8.c_2 {
    public MeetState state;
    public Object savedValue;
    public Object savedItem;
    public PeerManager peerManager;
    public Object result;
    public int label;
    public MeetViewModel2 viewModel;
    public final MeetViewModel2 this$0;

    public ConsentContinuation(MeetViewModel2 meetViewModel2, w8.c_2 continuation) {
        super(continuation);
        this.this$0 = meetViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null as the first argument and this object, with its flagged label, as
        // the continuation.
        return this.this$0.acknowledge(null, this);
    }
}
