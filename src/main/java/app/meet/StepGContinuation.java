/*
 * Continuation frame for MeetingApi.listMyMeetings. Each resume stores the result, sets the sign
 * bit of flags and calls listMyMeetings again with 0 and this frame.
 */
package app.meet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepGContinuation extends ContinuationImpl {
    public int flags;
    public final MeetingApi owner;
    public Object result;
    public za.q_2 mutex;

    public StepGContinuation(MeetingApi meetingApi, ContinuationImpl continuation) {
        super(continuation);
        this.owner = meetingApi;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in the sign bit turns flags 0 into -2147483648.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.listMyMeetings(0, this);
    }
}
