/*
 * Resume frame for InterviewRepository.getProfileName, whose only argument is the continuation.
 * invokeSuspend stores the result, sets the sign bit of label and re-enters getProfileName with
 * this object.
 */
package applications.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadAllContinuation extends ContinuationImpl {
    public final InterviewRepository repository;
    public int label;
    public Object result;

    public ReadAllContinuation(InterviewRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getProfileName(this);
    }
}
