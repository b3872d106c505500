/*
 * Resumption frame for a suspended TransformingCollector.emit: it stores the resumed value and a
 * state word, then re-enters emit with itself as the continuation.
 */
package app.ui2;

import app.tortevan.TransformingCollector;

public final class EmitContinuation extends H7.c_2 {
    public int stateBits;
    public Object result;
    public final TransformingCollector collector;

    public EmitContinuation(TransformingCollector transformingCollector, F7.c_2 continuation) {
        super(continuation);
        this.collector = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of stateBits is set before the re-entry, and emit is given null as its
        // value with this frame as the continuation.
        this.stateBits |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
