/*
 * Continuation frame for MeetingApi.logDiagnostics. Each resume stores the result, sets the sign
 * bit of flags and re-enters logDiagnostics with this frame.
 */
package app.meet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepDContinuation extends ContinuationImpl {
    public int flags;
    public final MeetingApi owner;
    public Object result;

    public StepDContinuation(MeetingApi meetingApi, ContinuationImpl continuation) {
        super(continuation);
        this.owner = meetingApi;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is added without clearing other bits, so flags 2 becomes -2147483646.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.logDiagnostics(null, null, this);
    }
}
