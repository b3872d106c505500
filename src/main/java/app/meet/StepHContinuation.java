/*
 * Continuation frame for MeetingApi.listNotes. Each resume stores the result, sets the sign bit of
 * flags and re-enters listNotes with null and this frame.
 */
package app.meet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepHContinuation extends ContinuationImpl {
    public int flags;
    public final MeetingApi owner;
    public Object result;
    /**
     * mutex lives on the frame between resumes; this class never assigns it.
     */
    public za.q_2 mutex;

    public StepHContinuation(MeetingApi meetingApi, ContinuationImpl continuation) {
        super(continuation);
        this.owner = meetingApi;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.listNotes(null, this);
    }
}
