/*
 * Resumes MeetApi.pollRelay after a suspension by recording the resumed value and re-entering
 * pollRelay with this object.
 */
package app.meet;

import H7.ContinuationImpl;

public final class KStepContinuation extends ContinuationImpl {
    public final MeetApi meetApi;
    public I9.q_2 collector;
    public Object coerceType;
    public int label;

    public KStepContinuation(MeetApi meetApi, ContinuationImpl continuation) {
        super(continuation);
        this.meetApi = meetApi;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.coerceType = obj;
        this.label |= Integer.MIN_VALUE;
        // On re-entry the leading argument is null and the long argument is 0.
        return this.meetApi.pollRelay(null, 0L, this);
    }
}
