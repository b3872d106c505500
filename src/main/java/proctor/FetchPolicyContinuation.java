/*
 * Resume state for ProctorPolicyClient.fetchPolicy. invokeSuspend stores the result, sets the sign
 * bit of bits and re-enters fetchPolicy with three null arguments and itself. The state field
 * holds a PolicyParser for that method.
 */
package proctor;

public final class FetchPolicyContinuation extends w8.c_2
{
    public final ProctorPolicyClient caller;
    public PolicyParser state;
    public int bits;
    public Object result;
    
    public FetchPolicyContinuation(final ProctorPolicyClient caller, final w8.c_2 continuation) {
        super(continuation);
        this.caller = caller;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.bits |= Integer.MIN_VALUE;
        return this.caller.fetchPolicy(null, null, null, this);
    }
}
