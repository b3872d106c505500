/*
 * Resumption record for MeetViewModel.syncChatMessages that holds text and a store reference
 * between steps, then re-enters syncChatMessages with itself after storing the result.
 */
package app.meet;

public final class SuspendingCallContinuation extends H7.c_2 {
    public String text;
    public Object result;
    public int label;
    public MeetViewModel store;
    public final MeetViewModel this$0;

    public SuspendingCallContinuation(MeetViewModel meetViewModel, H7.c_2 continuation) {
        super(continuation);
        this.this$0 = meetViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncChatMessages(this);
    }
}
