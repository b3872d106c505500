/*
 * Handles a dismiss on the learn screen: e() calls dismissSignal.a(true) on the view model and
 * returns B_2.a.
 */
package app.learn.ui;

import com.fenlelix.onecareer.feature.learn.LearnViewModel;

import app.util.coroutine.B_2;

public final class LearnDismissAction implements F8.a_2 {
    public final int kind;
    public final LearnViewModel viewModel;

    public LearnDismissAction(LearnViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object e() {
        // Case 0 and the default branch do the same thing, so the value of kind has no effect on
        // the outcome.
        switch (this.kind) {
            case 0:
                this.viewModel.dismissSignal.a(true);
                return B_2.a;
            default:
                this.viewModel.dismissSignal.a(true);
                return B_2.a;
        }
    }
}
