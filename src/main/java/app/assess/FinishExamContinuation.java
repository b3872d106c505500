/*
 * Keeps the result and label for AssessRepository.requestAssessment. On resume it stores the
 * incoming value, sets label's sign bit and calls requestAssessment with null arguments and itself
 * last.
 */
package app.assess;

public final class FinishExamContinuation extends H7.c_2 {
    public int label;
    public Object result;
    public final AssessRepository viewModel;

    public FinishExamContinuation(AssessRepository assessRepository, H7.c_2 continuation) {
        super(continuation);
        this.viewModel = assessRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the top bit, keeping the lower label bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.requestAssessment(null, null, null, this);
    }
}
