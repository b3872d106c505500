/*
 * Resumption record for the static AssessSessionViewModel.saveAnswers. On resume it keeps the
 * incoming value, sets the sign bit of stateBits and calls saveAnswers again with the owning view
 * model and itself.
 */
package app.assess;

public final class LevelContinuation extends coroutines.ContinuationImpl {
    public final AssessSessionViewModel ownerSink;
    public int stateBits;
    public Object rawValue;
    public AssessSessionViewModel sink;

    public LevelContinuation(AssessSessionViewModel sink, coroutines.ContinuationImpl completion) {
        super(completion);
        this.ownerSink = sink;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.rawValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        // The owner is passed as an argument here because saveAnswers is static, not an instance
        // method.
        return AssessSessionViewModel.saveAnswers(this.ownerSink, this);
    }
}
