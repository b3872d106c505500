/*
 * Resumes a suspended TransformingCollector.emit. invokeSuspend keeps the resumed value in result,
 * sets the sign bit of label, and calls emit again with a null value and itself.
 */
package app.ai.chat;

import app.tortevan.TransformingCollector;

public final class EmitContinuation extends H7.c_2 {
    public Object result;
    public int label;
    public final TransformingCollector collector;

    public EmitContinuation(TransformingCollector collector, F7.c_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override // H7.c_2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes, so a label of 1 becomes 0x80000001 and its low bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
