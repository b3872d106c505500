/*
 * Holds the suspended state of CompletenessRepository.fetch. On resume it stores the result, sets
 * the sign bit of label and calls fetch again with this object.
 */
package app.assessment;

public final class FetchContinuation extends w8.c_2 {
    public final CompletenessRepository repository;
    public int label;
    public Object result;

    public FetchContinuation(CompletenessRepository completenessRepository, w8.c_2 continuation) {
        super(continuation);
        this.repository = completenessRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetch(null, this);
    }
}
