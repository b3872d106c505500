/*
 * Resumes JobRepository.fetch: invokeSuspend stores the value it is handed in result, sets the top
 * bit of signBits, and calls fetch again with itself as the continuation.
 */
package app.ui;

public final class FetchContinuation extends H7.c_2 {
    public final JobRepository owner;

    public String key;

    public TalentJsonParser state;

    public int signBits;

    public FetchContinuation(JobRepository repository, H7.c_2 continuation) {
        super(continuation);
        this.owner = repository;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.signBits |= Integer.MIN_VALUE;
        return owner.fetch(null, this);
    }
}
