/*
 * Keeps the suspended state of MeetViewModel2's screen-capture start between resumptions: last
 * result, step label and view model.
 */
package app.meet;

public final class JoinContinuation extends w8.c_2 {
    public Object result;
    public int label;
    public MeetViewModel2 viewModel;
    public final MeetViewModel2 this$0;

    public JoinContinuation(MeetViewModel2 meetViewModel2, w8.c_2 continuation) {
        super(continuation);
        this.this$0 = meetViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes through MeetViewModel2.access$startScreenCapture with this object as the
        // continuation and the label's top bit set.
        return MeetViewModel2.access$startScreenCapture(this.this$0, this);
    }
}
