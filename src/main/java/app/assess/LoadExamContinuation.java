/*
 * Keeps the result, label and decoder for AssessRepository.startAttempt. On resume it stores the
 * incoming value, sets the top bit of label and calls startAttempt with a null argument and
 * itself.
 */
package app.assess;

public final class LoadExamContinuation extends H7.c_2 {
    public Object result;
    public int label;
    public I9.d_2 decoder;
    public final AssessRepository viewModel;

    public LoadExamContinuation(AssessRepository assessRepository, H7.c_2 continuation) {
        super(continuation);
        this.viewModel = assessRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.startAttempt(null, this);
    }
}
