/*
 * Resume frame for InterviewRepository.getRoundApplicationId. invokeSuspend saves the result, sets
 * the sign bit of label and re-enters getRoundApplicationId with a null argument and this object.
 */
package applications.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchRowsContinuation extends ContinuationImpl {

    public final InterviewRepository repository;

    public int label;

    public Object result;

    public FetchRowsContinuation(InterviewRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getRoundApplicationId(null, this);
    }
}
