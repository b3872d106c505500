/*
 * Keeps the resume state for one fetchWith call. invokeSuspend stores the result and re-enters
 * fetchWith, always with null as the first argument.
 */
package app.ui;

// Continuation state for JobRepository.fetchWith.
public final class ReferralSuspendStateB extends H7.c_2
{
    public Object result;
    public int suspendState;
    public JobSession session;
    public final JobRepository repository;
    
    public ReferralSuspendStateB(final JobRepository repository, final H7.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so 2 becomes -2147483646.
        this.suspendState |= Integer.MIN_VALUE;
        return this.repository.fetchWith(null, this);
    }
}
