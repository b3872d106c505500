/*
 * Holds the suspended state of OrgApi.getApplicationDetail between resumptions. On resume it
 * stores the incoming value, sets the sign bit of label and calls getApplicationDetail again with
 * a null first argument and itself as the continuation.
 */
package app.ui;

import app.coroutine.base.ContinuationImpl;

public final class ApplicationDetailContinuation extends ContinuationImpl {
    public kotlinx.serialization.json.b_2 json;
    public String text;
    public Object result;
    public int label;
    public Object value;
    public final OrgApi api;

    public ApplicationDetailContinuation(OrgApi orgApi, ContinuationImpl continuation) {
        super(continuation);
        api = orgApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        // The null argument is passed as is and the frame carries the rest, so json, text and
        // value stay on this object between calls.
        return api.getApplicationDetail(null, this);
    }
}
