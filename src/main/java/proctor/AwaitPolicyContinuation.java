/*
 * Resume state for ProctorSession.awaitPolicy. invokeSuspend stores the result, sets the sign bit
 * of label, and then re-enters awaitPolicy(false, this) with itself.
 */
package proctor;

public final class AwaitPolicyContinuation extends w8.c_2
{
    public final ProctorSession owner;
    public int label;
    public Object result;
    
    public AwaitPolicyContinuation(final ProctorSession owner, final w8.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitPolicy(false, this);
    }
}
