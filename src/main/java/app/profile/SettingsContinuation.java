/*
 * Keeps the suspended state of PortfolioRepository.useTheme: a saved JSON object, two saved
 * strings, the repository, the last result and the resume label.
 */
package app.profile;

import coroutines.ContinuationImpl;
import kotlinx.serialization.json.JsonObject;

public final class SettingsContinuation extends ContinuationImpl {
    public JsonObject L$1;
    public String L$2;
    public String L$3;
    public Object result;
    public int label;
    public PortfolioRepository L$0;
    public final PortfolioRepository this$0;

    public SettingsContinuation(PortfolioRepository portfolioRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = portfolioRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters useTheme with this object as its continuation and null for its other two
        // arguments.
        return this.this$0.useTheme(this, null, null);
    }
}
