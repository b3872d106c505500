/*
 * Continuation for MeetApi.translate. On resume it stores the incoming value, sets label's top bit
 * and calls translate again with itself and null arguments.
 */
package app.meet;

import suspending.ContinuationImpl;

public final class ConnectContinuation extends ContinuationImpl {

    public final MeetApi api;

    public int label;

    public Object result;

    public ConnectContinuation(MeetApi meetApi, ContinuationImpl continuation) {
        super(continuation);
        this.api = meetApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.api.translate(null, null, null, this);
    }
}
