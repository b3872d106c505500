/*
 * Keeps the suspended state of OfferDecisionHandler.handleDecision: six L$ slots, the resumed
 * result and the label. this$0 holds the handler the call belongs to. On resume it records the
 * result, flags the label and re-enters handleDecision on that same handler.
 */
package app.offers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OfferFlowStateCont extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object result;
    public int label;
    public final OfferDecisionHandler this$0;

    public OfferFlowStateCont(OfferDecisionHandler handler, ContinuationImpl completion) {
        super(completion);
        this.this$0 = handler;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object incoming = value;
        this.result = incoming;
        OfferFlowStateCont continuation = this;
        int currentLabel = this.label;
        int suspendedBit = Integer.MIN_VALUE;
        // the sign bit tells the state machine that this call is a resumption
        this.label = currentLabel |= suspendedBit;
        // Whatever handleDecision returns goes straight back to the resuming caller.
        Object outcome = this.this$0.handleDecision(continuation);
        return outcome;
    }
}
