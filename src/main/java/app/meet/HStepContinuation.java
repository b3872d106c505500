/*
 * Resumes MeetApi.listNotes after a suspension by recording the resumed value and re-entering
 * listNotes with this object.
 */
package app.meet;

import H7.ContinuationImpl;

public final class HStepContinuation extends ContinuationImpl {
    public final MeetApi meetApi;
    public I9.q_2 collector;
    public Object coerceType;
    public int label;

    public HStepContinuation(MeetApi meetApi, ContinuationImpl continuation) {
        super(continuation);
        this.meetApi = meetApi;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.coerceType = obj;
        this.label |= Integer.MIN_VALUE;
        // Its single leading argument is passed as null on re-entry.
        return this.meetApi.listNotes(null, this);
    }
}
