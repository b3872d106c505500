/*
 * Holds a result, a label and an OrgApi; invokeSuspend records the result, flags label and calls
 * api.fetch again, passing this object.
 */
package app.ui;

import H7.c_2;

public final class ContinuationWrapper extends c_2 {
    public TalentJsonParser parser;
    public Object result;
    public int label;
    public final OrgApi api;

    public ContinuationWrapper(OrgApi orgApi, c_2 continuation) {
        super(continuation);
        this.api = orgApi;
    }

    // Resumes the suspended call with the delivered result
    @Override // H7.c_2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the sign bit and keeps the other bits, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.api.fetch(null, null, this);
    }
}
