/*
 * Continuation frame for MeetViewModel2.leaveCall. Each resume stores the result, sets the sign
 * bit of flags and calls leaveCall again with this frame.
 */
package app.meet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepIContinuation extends ContinuationImpl {
    public int flags;
    public final MeetViewModel2 owner;
    public Object result;
    /**
     * previous is a MeetViewModel2 held on the frame across resumes; this class never writes it.
     */
    public MeetViewModel2 previous;

    public StepIContinuation(MeetViewModel2 meetViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = meetViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.leaveCall(this);
    }
}
