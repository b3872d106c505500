/*
 * Resumes AssessApi.loadResult on its owner: invokeSuspend stores the result, sets label's sign
 * bit, and calls loadResult with 0 and itself.
 */
package app.credits;

public final class ResultContinuation extends H7.c_2 {
    public final AssessApi owner;

    public int label;
    public Object result;

    public ResultContinuation(AssessApi owner, H7.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;

        return this.owner.loadResult(0, this);
    }
}
