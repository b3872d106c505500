/*
 * Holds the resume state for TransformingCollector.emit: invokeSuspend stores the value it resumes
 * with, sets the sign bit of label, and calls emit again with null and this frame.
 */
package app.ui2;

import app.coroutines.Continuation;
import app.coroutines.internal.InternalContinuationImpl;
import app.tortevan.TransformingCollector;

public final class CollectFlowContinuation extends InternalContinuationImpl {
    public Object result;
    public int label;
    public final TransformingCollector collector;

    public CollectFlowContinuation(TransformingCollector transformingCollector, Continuation continuation) {
        super(continuation);
        this.collector = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
