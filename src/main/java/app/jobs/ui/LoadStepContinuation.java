/*
 * Keeps label and result for TransitionService.loadAcceptedOffers. On resume it stores the value,
 * sets label's sign bit and calls loadAcceptedOffers with itself, declaring SignedOutChatException
 * in its throws clause.
 */
package app.jobs.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.ai.chat.SignedOutChatException;

public final class LoadStepContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TransitionService owner;

    public LoadStepContinuation(TransitionService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws SignedOutChatException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadAcceptedOffers(this);
    }
}
