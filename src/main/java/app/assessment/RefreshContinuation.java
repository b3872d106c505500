/*
 * Holds the suspended state of CompletenessRepository.refresh. On resume it stores the result,
 * sets the sign bit of label and calls refresh again with this object and three null arguments.
 */
package app.assessment;

public final class RefreshContinuation extends w8.c_2 {
    public final CompletenessRepository repository;
    /**
     * This class never writes it.
     */
    public CompletenessRepository savedRepository;
    public int label;
    public Object result;

    public RefreshContinuation(CompletenessRepository completenessRepository, w8.c_2 continuation) {
        super(continuation);
        this.repository = completenessRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws o6.a_2 {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.refresh(null, null, null, this);
    }
}
