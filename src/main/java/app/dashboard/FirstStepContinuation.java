package app.dashboard;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of FollowupsRepository.firstStep, which reads and updates label and
 * result when it resumes.
 */
public final class FirstStepContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FollowupsRepository owner;

    public FirstStepContinuation(FollowupsRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the owner's state machine that it is being resumed.
        label |= 0x80000000;
        return owner.firstStep(this);
    }
}
