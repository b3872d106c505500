/*
 * Holds the suspended state of MeetViewModel2.switchTranscriptionProvider between resumptions:
 * peer id, view model, last result and step label.
 */
package app.meet;

public final class ConnectionContinuation extends w8.c_2 {
    public String peerId;
    public Object result;
    public int label;
    public MeetViewModel2 viewModel;
    public final MeetViewModel2 this$0;

    public ConnectionContinuation(MeetViewModel2 meetViewModel2, w8.c_2 continuation) {
        super(continuation);
        this.this$0 = meetViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // switchTranscriptionProvider is re-entered with this object, which carries the stored
        // result and the label with its top bit set.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.switchTranscriptionProvider(this);
    }
}
