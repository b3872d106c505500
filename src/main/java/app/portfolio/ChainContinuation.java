/*
 * Holds the state of a suspended PortfolioRepository.loadThemes call. The L$ fields, label and
 * result are read and written by loadThemes; invokeSuspend stores the delivered result, sets
 * label's sign bit and calls loadThemes again with this same object.
 */
package app.portfolio;

import app.util.internal.Continuation;

import app.util.sync.Mutex;

public final class ChainContinuation extends Continuation {
    public Object L$0;
    public Object L$1;
    public Mutex L$2;
    public String L$3;
    public Mutex L$4;
    public Object result;
    public final PortfolioRepository this$0;
    public int label;

    public ChainContinuation(PortfolioRepository $outer, Continuation completion) {
        super(completion);
        this.this$0 = $outer;
    }

    @Override
    public final Object invokeSuspend(Object $result2) {
        this.result = $result2;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadThemes(this);
    }
}
