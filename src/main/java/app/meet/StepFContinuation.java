/*
 * Continuation frame for MeetingApi.join. Each resume stores the result, sets the sign bit of
 * flags and re-enters join with this frame, with null and false as the other arguments.
 */
package app.meet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepFContinuation extends ContinuationImpl {
    public int flags;
    public final MeetingApi owner;
    public Object result;
    /**
     * mutex is kept on the frame across resumes; this class never writes it.
     */
    public za.q_2 mutex;

    public StepFContinuation(MeetingApi meetingApi, ContinuationImpl continuation) {
        super(continuation);
        this.owner = meetingApi;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.join(null, false, false, this);
    }
}
