/*
 * Resume frame for InterviewRepository.completeRound. invokeSuspend records the result, sets the
 * sign bit of label and re-enters completeRound with null, null, null, 0, 0, null and this object.
 */
package applications.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateRowContinuation extends ContinuationImpl {

    public final InterviewRepository repository;

    public int label;

    public Object result;

    public UpdateRowContinuation(InterviewRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.completeRound(null, null, null, 0, 0, null, this);
    }
}
