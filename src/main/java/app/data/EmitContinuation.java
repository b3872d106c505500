/*
 * Resumption frame for SessionSyncCollector.emit: invokeSuspend saves the result, sets the high
 * bit of label and re-enters emit with a null value and this frame. Only label and result change
 * here.
 */
package app.data;

import app.data.remote.SessionSyncCollector;
import continuation.Continuation;
import coroutines.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public int label;

    public Object result;

    public final SessionSyncCollector collector;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }

    public EmitContinuation(SessionSyncCollector sessionSyncCollector, Continuation continuation) {
        super(continuation);
        this.collector = sessionSyncCollector;
    }
}
