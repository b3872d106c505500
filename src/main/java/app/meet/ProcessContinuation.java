/*
 * Continuation for MeetApi.fetchState that also keeps a JSON codec alongside its label and last
 * value. On resume it stores the value, sets label's top bit and calls fetchState again with
 * itself.
 */
package app.meet;

import codec.JsonCodec2;

import suspending.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {

    public final MeetApi api;

    public int label;

    public Object result;

    public JsonCodec2 codec;

    public ProcessContinuation(MeetApi meetApi, ContinuationImpl continuation) {
        super(continuation);
        this.api = meetApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.api.fetchState(null, this);
    }
}
