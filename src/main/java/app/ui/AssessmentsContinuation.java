/*
 * Resume frame for HiringApi.getAssessments. invokeSuspend stores the incoming value, sets the
 * sign bit of label and calls getAssessments again with null, 0, 0 and itself as the continuation.
 */
package app.ui;

import app.coroutine.base.ContinuationImpl;

public final class AssessmentsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ApiRequest request;
    public final HiringApi api;

    public AssessmentsContinuation(HiringApi hiringApi, ContinuationImpl continuation) {
        super(continuation);
        this.api = hiringApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.api.getAssessments(null, 0, 0, this);
    }
}
