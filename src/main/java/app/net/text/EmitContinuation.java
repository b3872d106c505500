/*
 * Holds DecodingCollector.emit's state across a suspension: flowCollector is kept as a live local,
 * result receives the resume value, and label holds the resume point. On resumption it re-enters
 * emit with a null value and itself as the continuation.
 */
package app.net.text;

import coroutines.Continuation;

import continuations.ContinuationImpl;

import flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public FlowCollector flowCollector;
    public Object result;
    public final DecodingCollector decodingCollector;

    public EmitContinuation(DecodingCollector decodingCollector, Continuation continuation) {
        super(continuation);
        this.decodingCollector = decodingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the label as a resumption of the suspended call.
        this.label |= Integer.MIN_VALUE;
        return this.decodingCollector.emit(null, this);
    }
}
