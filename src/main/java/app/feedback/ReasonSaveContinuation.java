/*
 * When invokeSuspend is called, stores the given value in result, marks resultFlags, and calls
 * this$0.runCatchingSuspend(null, this), returning whatever that call returns.
 */
package app.feedback;

public final class ReasonSaveContinuation extends H7.c_2 {
    public Object result;
    public int resultFlags;
    public final SuspendCallRunner this$0;

    public ReasonSaveContinuation(SuspendCallRunner runner, F7.c_2 frame) {
        super(frame);
        this.this$0 = runner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the other bits of
        // resultFlags unchanged.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.this$0.runCatchingSuspend(null, this);
    }
}
