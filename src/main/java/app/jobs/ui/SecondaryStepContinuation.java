/*
 * Keeps label and result for TransitionService.fetchKitItemCount. On resume it stores the value,
 * sets label's sign bit and calls fetchKitItemCount(null, this), returning that call's result.
 */
package app.jobs.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondaryStepContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TransitionService owner;

    public SecondaryStepContinuation(TransitionService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchKitItemCount(null, this);
    }
}
