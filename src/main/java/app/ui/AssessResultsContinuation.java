/*
 * Keeps the suspended state of HiringApi.getAssessResults: result receives the value it resumes
 * with, label holds its progress, and parser keeps a value across the pause. invokeSuspend sets
 * the sign bit of label and re-enters the call with this object.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AssessResultsContinuation extends ContinuationImpl {
    public final HiringApi api;

    public Object result;

    public int label;

    public TalentJsonParser parser;

    public AssessResultsContinuation(final HiringApi api, final ContinuationImpl continuation) {
        super(continuation);
        this.api = api;
    }

    @Override
    public Object invokeSuspend(final Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return api.getAssessResults(null, null, null, null, 0, this);
    }
}
