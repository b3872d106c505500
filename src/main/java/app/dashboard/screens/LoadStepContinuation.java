/*
 * Resumes AnswerRepository.loadStep after a suspension by handing itself back as the continuation
 * argument.
 */
package app.dashboard.screens;

public final class LoadStepContinuation extends w8.c_2 {
    public final AnswerRepository this$0;
    public int label;
    public Object result;

    public LoadStepContinuation(AnswerRepository answerRepository, w8.c_2 continuation) {
        super(continuation);
        this.this$0 = answerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so the resumed value travels in this object; the 0 passed below
        // is a fixed argument.
        this.result = obj;
        // Flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadStep(0, this);
    }
}
