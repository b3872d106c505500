/*
 * Stores the resumed result, sets the sign bit of label by OR-ing in Integer.MIN_VALUE, and calls
 * fetchFollowups with this same object, returning its result as is.
 */
package app.feature.flows;

import w8.c_2;

public final class StepOneContinuation extends c_2 {
    public int label;
    public Object result;
    public final FollowupRepository repository;

    public StepOneContinuation(FollowupRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchFollowups(this);
    }
}
