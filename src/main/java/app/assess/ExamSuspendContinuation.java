/*
 * Resume state for AnswerRepository.load: on resume it stores the result, sets the sign bit of
 * label and calls load again with null arguments and itself.
 */
package app.assess;

public final class ExamSuspendContinuation extends w8.c_2 {
    public int label;
    public Object result;
    public final AnswerRepository repository;

    public ExamSuspendContinuation(AnswerRepository repository, w8.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.load(null, null, this);
    }
}
