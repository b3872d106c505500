/*
 * Continuation frame for MeetingApi.fetchIceServers. Each resume stores the result, sets the sign
 * bit of flags and calls fetchIceServers again with this frame.
 */
package app.meet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepEContinuation extends ContinuationImpl {
    public int flags;
    public final MeetingApi owner;
    public Object result;
    /**
     * previous is a MeetingApi held on the frame between resumes; this class never assigns it.
     */
    public MeetingApi previous;

    public StepEContinuation(MeetingApi meetingApi, ContinuationImpl continuation) {
        super(continuation);
        this.owner = meetingApi;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.fetchIceServers(this);
    }
}
