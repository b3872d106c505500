/*
 * Holds the suspended state of CompletenessRepository.clear. On resume it stores the result, sets
 * the sign bit of label and calls clear again with this object, so clear can go on from where it
 * stopped.
 */
package app.assessment;

public final class ClearContinuation extends w8.c_2 {
    public final CompletenessRepository repository;
    /**
     * This class never writes it.
     */
    public CompletenessRepository savedRepository;
    public int label;
    public Object result;

    public ClearContinuation(CompletenessRepository completenessRepository, w8.c_2 continuation) {
        super(continuation);
        this.repository = completenessRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws o6.a_2 {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.clear(this);
    }
}
