/*
 * Continuation frame for MeetingApi.listMessages. Each resume stores the result, sets the sign bit
 * of flags and calls listMessages again with this frame.
 */
package app.meet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepCContinuation extends ContinuationImpl {
    public int flags;
    public final MeetingApi owner;
    public Object result;
    /**
     * mutex is kept on the frame across resumes; this class never assigns it.
     */
    public za.q_2 mutex;

    public StepCContinuation(MeetingApi meetingApi, ContinuationImpl continuation) {
        super(continuation);
        this.owner = meetingApi;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.listMessages(null, 0L, this);
    }
}
