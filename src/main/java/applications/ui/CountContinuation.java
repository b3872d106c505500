/*
 * Resume frame for InterviewRepository.findMeetingForRound. invokeSuspend saves the result, turns
 * on the top bit of label and re-enters findMeetingForRound with a null first argument and this
 * object.
 */
package applications.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountContinuation extends ContinuationImpl {
    public final InterviewRepository repository;
    public int label;
    public Object result;

    public CountContinuation(InterviewRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.findMeetingForRound(null, this);
    }
}
