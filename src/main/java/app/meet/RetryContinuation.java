/*
 * Continuation for CollectorDispatch.handleJsonPayload. On resume it stores the incoming value,
 * sets label's top bit and calls handleJsonPayload again with itself and a null payload.
 */
package app.meet;

import app.screens.CollectorDispatch;
import continuations.Continuation;
import suspending.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {

    public final CollectorDispatch dispatch;

    public int label;

    public Object result;

    public RetryContinuation(CollectorDispatch collectorDispatch, Continuation continuation) {
        super(continuation);
        this.dispatch = collectorDispatch;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.dispatch.handleJsonPayload(null, this);
    }
}
