/*
 * Resumes JobRepository.load: invokeSuspend stores its argument in result, sets the top bit of
 * signBits, then re-enters load with itself as continuation.
 */
package app.ui;

public final class LoadContinuation extends H7.c_2 {
    public final JobRepository owner;

    public int signBits;

    public LoadContinuation(JobRepository repository, H7.c_2 continuation) {
        super(continuation);
        this.owner = repository;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.signBits |= Integer.MIN_VALUE;
        return owner.load(null, this);
    }
}
