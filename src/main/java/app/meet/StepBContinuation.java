/*
 * Continuation frame for MeetingApi.addTranscript. Each resume saves the result, sets the sign bit
 * of flags and re-enters addTranscript with this frame.
 */
package app.meet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepBContinuation extends ContinuationImpl {
    public int flags;
    public final MeetingApi owner;
    public Object result;

    public StepBContinuation(MeetingApi meetingApi, ContinuationImpl continuation) {
        super(continuation);
        this.owner = meetingApi;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so flags 1 becomes -2147483647 and the low bits are
        // unchanged.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.addTranscript(null, null, 0L, null, this);
    }
}
