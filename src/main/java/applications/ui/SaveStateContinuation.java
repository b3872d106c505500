/*
 * Resume frame for InterviewRepository.getJobApplication, with an extra I9.q_2 field.
 * invokeSuspend stores the result, sets the sign bit of label and calls getJobApplication again
 * with null and this object.
 */
package applications.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveStateContinuation extends ContinuationImpl {
    public final InterviewRepository repository;
    public I9.q_2 channel;
    public int label;
    public Object result;

    public SaveStateContinuation(InterviewRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return repository.getJobApplication(null, this);
    }
}
