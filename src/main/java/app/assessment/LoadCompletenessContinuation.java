/*
 * Holds the suspended state of CompletenessRepository.loadCompleteness. On resume it stores the
 * result, flags label and calls loadCompleteness again with this object and three null arguments.
 */
package app.assessment;

import app.ui.semantics.JsonHelper;

public final class LoadCompletenessContinuation extends w8.c_2 {
    public final CompletenessRepository repository;
    public int label;
    public Object result;
    /**
     * Holds a JsonHelper for loadCompleteness across a suspension. This class never sets it.
     */
    public JsonHelper helper;

    public LoadCompletenessContinuation(CompletenessRepository completenessRepository, w8.c_2 continuation) {
        super(continuation);
        this.repository = completenessRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadCompleteness(null, null, null, this);
    }
}
