package app.ui;

import app.coroutine.base.ContinuationImpl;

/**
 * Continuation frame for OrgApi.requestVelviDor. On resume it calls that method again with
 * null and zero arguments, passing itself as the continuation.
 */
public final class VelviDorRequestContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final OrgApi api;

    public VelviDorRequestContinuation(OrgApi orgApi, ContinuationImpl continuation) {
        super(continuation);
        this.api = orgApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.api.requestVelviDor(null, null, null, null, null, 0, this);
    }
}
