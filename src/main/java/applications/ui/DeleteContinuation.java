/*
 * Resume frame for InterviewRepository.getJobOffers, also holding an I9.q_2 field. invokeSuspend
 * stores the result, sets the sign bit of label and calls getJobOffers again with null and this
 * object.
 */
package applications.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteContinuation extends ContinuationImpl {

    public final InterviewRepository repository;

    public I9.q_2 state;

    public int label;

    public Object result;

    public DeleteContinuation(InterviewRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getJobOffers(null, this);
    }
}
