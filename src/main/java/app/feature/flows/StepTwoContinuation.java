/*
 * Stores the resumed result, sets the sign bit of label by OR-ing in Integer.MIN_VALUE, and calls
 * fetchFullName with this same object, returning its result unchanged.
 */
package app.feature.flows;

import w8.c_2;

public final class StepTwoContinuation extends c_2 {
    public int label;
    public Object result;
    public final FollowupRepository repository;

    public StepTwoContinuation(FollowupRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchFullName(this);
    }
}
