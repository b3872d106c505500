/*
 * Keeps the suspended state of PortfolioRepository.themeApplyNow: up to five saved locals, two of
 * them JSON object builders, plus the last result and the resume label.
 */
package app.profile;

import application.JsonObjectBuilder;
import coroutines.ContinuationImpl;

public final class ProjectContinuation extends ContinuationImpl {
    public Object L$1;
    public JsonObjectBuilder L$2;
    public String L$3;
    public JsonObjectBuilder L$4;
    public Object result;
    public int label;
    public Object L$0;
    public final PortfolioRepository this$0;

    public ProjectContinuation(PortfolioRepository portfolioRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = portfolioRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before themeApplyNow is re-entered with this object, which
        // carries the stored result.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.themeApplyNow(this);
    }
}
