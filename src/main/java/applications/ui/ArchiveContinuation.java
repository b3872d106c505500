/*
 * Resume frame for InterviewRepository.listInterviewRounds, with an extra I9.q_2 field.
 * invokeSuspend stores the incoming result, sets the sign bit of label and calls
 * listInterviewRounds again with a null argument and this object.
 */
package applications.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArchiveContinuation extends ContinuationImpl {
    public final InterviewRepository repository;
    public I9.q_2 state;
    public Object result;
    public int label;

    public ArchiveContinuation(InterviewRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.listInterviewRounds(null, this);
    }
}
