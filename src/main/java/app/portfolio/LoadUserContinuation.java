/*
 * Holds the state of a suspended PortfolioRepository.updateUsername call. invokeSuspend stores the
 * delivered result and sets label's sign bit. It then calls updateUsername again with null for
 * both leading arguments, this object as the continuation, and false as the last argument.
 */
package app.portfolio;

import app.util.internal.Continuation;

import kotlinx.serialization.json.JsonObject;

public final class LoadUserContinuation extends Continuation {
    public JsonObject L$0;
    public JsonObject L$1;
    public PortfolioRepository L$2;
    public Object result;
    public final PortfolioRepository this$0;
    public int label;

    public LoadUserContinuation(PortfolioRepository $outer, Continuation completion) {
        super(completion);
        this.this$0 = $outer;
    }

    @Override
    public final Object invokeSuspend(Object $result2) {
        this.result = $result2;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateUsername(null, null, this, false);
    }
}
