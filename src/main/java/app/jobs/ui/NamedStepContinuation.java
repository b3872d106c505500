/*
 * Keeps label, result and a name string for TransitionService.loadTransition. On resume it stores
 * the value, sets label's sign bit and calls loadTransition(null, this); name is never written
 * here.
 */
package app.jobs.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NamedStepContinuation extends ContinuationImpl {
    public String name;
    public int label;
    public Object result;
    public final TransitionService owner;

    public NamedStepContinuation(TransitionService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadTransition(null, this);
    }
}
