/*
 * Resume frame for OrgApi.revealContact. invokeSuspend stores the incoming value, sets the sign
 * bit of label and calls revealContact again with three null arguments and itself as the
 * continuation.
 */
package app.ui;

import app.coroutine.base.ContinuationImpl;

public final class RevealContactContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ApiRequest request;
    public final OrgApi api;

    public RevealContactContinuation(OrgApi orgApi, ContinuationImpl continuation) {
        super(continuation);
        this.api = orgApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.api.revealContact(null, null, null, this);
    }
}
