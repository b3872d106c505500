/*
 * Resume frame for InterviewRepository.rescheduleRound. invokeSuspend records the result, sets the
 * sign bit of label and calls rescheduleRound again with three nulls and this object as
 * continuation.
 */
package applications.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveContinuation extends ContinuationImpl {
    public final InterviewRepository repository;
    public int label;
    public Object result;

    public ObserveContinuation(InterviewRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.rescheduleRound(null, null, null, this);
    }
}
