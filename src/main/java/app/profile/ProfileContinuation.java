/*
 * Keeps the suspended state of PortfolioRepository.setVisibility between resumptions: the saved
 * locals, the last result and the label that setVisibility is handed back when it is re-entered.
 */
package app.profile;

import coroutines.ContinuationImpl;
import kotlinx.serialization.json.JsonObject;

public final class ProfileContinuation extends ContinuationImpl {
    public JsonObject L$1;
    public JsonObject L$2;
    public Object result;
    public int label;
    public PortfolioRepository L$0;
    /**
     * The repository whose setVisibility call is resumed; it is fixed for the lifetime of this
     * object.
     */
    public final PortfolioRepository this$0;

    public ProfileContinuation(PortfolioRepository portfolioRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = portfolioRepository;
    }

    // Stores the result, flags the resumed state and re-enters the suspending call.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setVisibility(this, null, null, false);
    }
}
