/*
 * Holds the suspended state of OfferDecision.fetchData: six saved values in L$0 to L$5, the resume
 * point in label and the last resumed value in result.
 */
package app.offers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public int label;
    public Object result;
    public final OfferDecision this$0;

    public ResultContinuation(OfferDecision offerDecision, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = offerDecision;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as being resumed, the Kotlin convention that lets
        // fetchData reuse it.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchData(this);
    }
}
