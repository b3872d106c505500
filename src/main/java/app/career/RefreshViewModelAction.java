/*
 * Action that passes a new FetchGuardFindingsContinuation, built from the view model with false
 * and null, to Z9.D_2.B along with the value of Z_2.j(viewModel).
 */
package app.career;

import com.fenlelix.onecareer.feature.grow.GuardFindingsViewModel;

public final class RefreshViewModelAction implements F8.a_2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final GuardFindingsViewModel viewModel;

    public RefreshViewModelAction(GuardFindingsViewModel guardFindingsViewModel, int variant) {
        this.variant = variant;
        this.viewModel = guardFindingsViewModel;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0:
                GuardFindingsViewModel viewModel = this.viewModel;
                // Every variant takes this same path, and e() returns B_2.a as soon as B returns,
                // so callers get no result from the fetch itself.
                Z9.D_2.B(androidx.lifecycle.Z_2.j(viewModel), null, null, new FetchGuardFindingsContinuation(viewModel, false, null), 3);
                return app.util.coroutine.B_2.a;
            default:
                GuardFindingsViewModel viewModel2 = this.viewModel;
                Z9.D_2.B(androidx.lifecycle.Z_2.j(viewModel2), null, null, new FetchGuardFindingsContinuation(viewModel2, false, null), 3);
                return app.util.coroutine.B_2.a;
        }
    }
}
