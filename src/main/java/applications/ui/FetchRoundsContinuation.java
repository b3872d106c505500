/*
 * Resume frame for InterviewRepository.cancelRound. invokeSuspend keeps the incoming result, sets
 * the top bit of label and calls cancelRound again with three nulls followed by this object.
 */
package applications.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchRoundsContinuation extends ContinuationImpl {

    public final InterviewRepository repository;

    public int label;

    public Object result;

    public FetchRoundsContinuation(InterviewRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.cancelRound(null, null, null, this);
    }
}
