/*
 * Keeps the result and label for AssessRepository.saveAnswer. On resume it stores the incoming
 * value, sets label's sign bit and calls saveAnswer with null arguments and itself last.
 */
package app.assess;

public final class GradeExamContinuation extends H7.c_2 {
    public int label;
    public Object result;
    public final AssessRepository viewModel;

    public GradeExamContinuation(AssessRepository assessRepository, H7.c_2 continuation) {
        super(continuation);
        this.viewModel = assessRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.saveAnswer(null, null, this);
    }
}
