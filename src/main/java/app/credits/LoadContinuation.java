/*
 * Resumes LoadWallet.fetchOrEmpty: saves the result, sets label's sign bit, and re-enters with a
 * null first argument and itself.
 */
package app.credits;

public final class LoadContinuation extends H7.c_2 {
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;

        return LoadWallet.fetchOrEmpty(null, this);
    }

    public LoadContinuation(F7.c_2 completion) {
        super(completion);
    }
}
