/*
 * Keeps label and result for TransitionService.loadJoiningPackManifest. On resume it stores the
 * value, sets label's sign bit, so a label of 1 becomes -2147483647, and calls
 * loadJoiningPackManifest(null, this).
 */
package app.jobs.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.ai.chat.RequestFailedException;

public final class PrimaryStepContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TransitionService owner;

    public PrimaryStepContinuation(TransitionService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws RequestFailedException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadJoiningPackManifest(null, this);
    }
}
