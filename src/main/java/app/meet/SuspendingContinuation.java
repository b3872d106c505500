/*
 * Resumption record for InterviewOwner.joinSession holding the repository, session id, token,
 * content and scope across suspensions; invokeSuspend flags label and re-enters joinSession with
 * six nulls and itself.
 */
package app.meet;

public final class SuspendingContinuation extends H7.c_2 {
    public Object result;
    public int label;
    public MeetingApi repository;
    public String sessionId;
    public String token;
    public Q7.n_2 content;
    public k9.A_2 scope;
    public final InterviewOwner this$0;

    public SuspendingContinuation(InterviewOwner interviewOwner, H7.c_2 continuation) {
        super(continuation);
        this.this$0 = interviewOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.joinSession(null, null, null, null, null, null, this);
    }
}
