/*
 * Resume state for the static ProctorSession.initSession. invokeSuspend stores the result, sets
 * the sign bit of bits and calls initSession(owner, this) again. The state field holds a
 * ProctorSession for that method.
 */
package proctor;

public final class InitSessionContinuation extends w8.c_2
{
    public final ProctorSession owner;
    public ProctorSession state;
    public int bits;
    public Object result;
    
    public InitSessionContinuation(final ProctorSession owner, final w8.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.bits |= Integer.MIN_VALUE;
        return ProctorSession.initSession(this.owner, this);
    }
}
