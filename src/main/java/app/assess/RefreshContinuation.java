/*
 * Keeps the result, label and decoder for AssessRepository.getMyAssessments. On resume it stores
 * the incoming value, sets label's sign bit and calls getMyAssessments with itself.
 */
package app.assess;

public final class RefreshContinuation extends H7.c_2 {
    public Object result;
    public int label;
    public I9.d_2 decoder;
    public final AssessRepository viewModel;

    public RefreshContinuation(AssessRepository assessRepository, H7.c_2 continuation) {
        super(continuation);
        this.viewModel = assessRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.getMyAssessments(this);
    }
}
