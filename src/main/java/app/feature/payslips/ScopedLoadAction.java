/*
 * When e() runs, builds one task from an AppContainer, a record id and an r6.e_2 and hands it with
 * scope to Z9.D_2.B. kind 0 builds CardState, and any other kind builds JobsViewModel.
 */
package app.feature.payslips;

import app.di.AppContainer;

public final class ScopedLoadAction implements F8.a_2 {

    public final r6.e_2 request;
    public final String recordId;
    public final ea.c_2 scope;

    public final AppContainer cache;
    public final int kind;

    /**
     * Parameters arrive in a different order from the fields, with kind last as chosen by the
     * caller.
     */
    public ScopedLoadAction(ea.c_2 scope, AppContainer cache, String recordId, r6.e_2 request, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.cache = cache;
        this.recordId = recordId;
        this.request = request;
    }

    @Override
    public final Object e() {
        switch (kind) {
            case 0:
                {
                    String id = recordId;
                    r6.e_2 result = request;
                    AppContainer container = cache;
                    // Both branches pass the same three values in the same order plus a trailing
                    // null, so only the constructed type differs.
                    CardState cardState = new CardState(container, id, result, null);
                    Z9.D_2.B(scope, null, null, cardState, 3);
                    return app.util.coroutine.B_2.a;
                }
            default:
                {
                    String id = recordId;
                    r6.e_2 result = request;
                    AppContainer container = cache;
                    JobsViewModel viewModel = new JobsViewModel(container, id, result, null);
                    Z9.D_2.B(scope, null, null, viewModel, 3);
                    return app.util.coroutine.B_2.a;
                }
        }
    }
}
