/*
 * Resume record for ExamStateCollector.onActiveChanged: result and label mark where to pick up,
 * savedCollector keeps a collector across the pause, and invokeSuspend re-enters onActiveChanged
 * with false and this record.
 */
package app.certify.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ExamStateCollector savedCollector;
    public final ExamStateCollector helper;

    public FlagContinuation(ExamStateCollector helper, Continuation continuation) {
        super(continuation);
        this.helper = helper;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.helper.onActiveChanged(false, this);
    }
}
