/*
 * Holds the state of a suspended PortfolioRepository.fetch call. The L$ fields, label and result
 * belong to fetch; invokeSuspend stores the delivered result, sets label's sign bit and calls
 * fetch again with null for both leading arguments and this object.
 */
package app.portfolio;

import app.util.internal.Continuation;

import kotlinx.serialization.json.JsonObject;

public final class FetchContinuation extends Continuation {
    public JsonObject L$0;
    public String L$1;
    public String L$2;
    public PortfolioRepository L$3;
    public Object result;
    public final PortfolioRepository this$0;
    public int label;

    public FetchContinuation(PortfolioRepository $outer, Continuation completion) {
        super(completion);
        this.this$0 = $outer;
    }

    @Override
    public final Object invokeSuspend(Object $result2) {
        this.result = $result2;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(null, null, this);
    }
}
