/*
 * Resumes MeetApi.saveNote after a suspension by recording the resumed value and re-entering
 * saveNote with this object.
 */
package app.meet;

import H7.ContinuationImpl;

public final class LStepContinuation extends ContinuationImpl {
    public final MeetApi meetApi;

    public Object coerceType;
    public int label;

    public LStepContinuation(MeetApi meetApi, ContinuationImpl completion) {
        super(completion);
        this.meetApi = meetApi;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.coerceType = obj;
        this.label |= Integer.MIN_VALUE;
        // All five leading arguments are null on re-entry.
        return this.meetApi.saveNote(null, null, null, null, null, this);
    }
}
