/*
 * Resume state for UploadOwner.upload. invokeSuspend stores the result, sets the sign bit of bits
 * and re-enters upload(this). The state field holds an UploadOwner.
 */
package proctor;

public final class UploadContinuation extends w8.c_2
{
    public final UploadOwner owner;
    public UploadOwner state;
    public int bits;
    public Object result;
    
    public UploadContinuation(final UploadOwner owner, final w8.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.bits |= Integer.MIN_VALUE;
        return this.owner.upload(this);
    }
}
