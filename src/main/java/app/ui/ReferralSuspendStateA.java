/*
 * Keeps the resume state for one fetch call. invokeSuspend stores the delivered result and
 * re-enters fetch with this same object.
 */
package app.ui;

// Continuation state for JobRepository.fetch.
public final class ReferralSuspendStateA extends H7.c_2
{
    public Object result;
    public int suspendState;
    public JobSession session;
    public final JobRepository repository;
    
    public ReferralSuspendStateA(final JobRepository repository, final H7.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so 1 becomes -2147483647.
        this.suspendState |= Integer.MIN_VALUE;
        return this.repository.fetch(this);
    }
}
