/*
 * Resume state for UploadOwner.resolveName. invokeSuspend stores the result, sets the sign bit of
 * bits and re-enters resolveName(null, this). The name field keeps a string for that method.
 */
package proctor;

public final class ResolveNameContinuation extends w8.c_2
{
    public final UploadOwner owner;
    public String name;
    public int bits;
    public Object result;
    
    public ResolveNameContinuation(final UploadOwner owner, final w8.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.bits |= Integer.MIN_VALUE;
        return this.owner.resolveName(null, this);
    }
}
