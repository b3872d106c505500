/*
 * Holds the suspended state of TransformingCollector.emit. On resumption it stores the delivered
 * result, flags label, and calls emit again with null and itself as the continuation.
 */
package app.events;

import app.coroutines.Continuation;

import app.coroutines.impl.ContinuationImpl;

import app.tortevan.TransformingCollector;

public final class EmitContinuation extends ContinuationImpl {
    /**
     * label and result live on this object, so they survive between suspension and resumption.
     */
    public int label;
    public Object result;
    public final TransformingCollector collector;

    public EmitContinuation(TransformingCollector transformingCollector, Continuation completion) {
        super(completion);
        this.collector = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
