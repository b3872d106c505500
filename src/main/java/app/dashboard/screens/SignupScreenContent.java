/*
 * Renders ProfileScreens.Content with the stored controller and activity result when invoked; both
 * kinds do the same.
 */
package app.dashboard.screens;

import F8.n_2;

import app.assess.ui.ProfileScreens;

import continuation.ActivityResult;

public final class SignupScreenContent implements n_2 {
    public final NavController $viewModel;
    public final ActivityResult $navigator;
    public final int kind;
    public final int $changed;

    public SignupScreenContent(NavController viewModel, ActivityResult navigator, int i, int i2) {
        this.kind = i2;
        this.$viewModel = viewModel;
        this.$navigator = navigator;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int $dispatch = this.kind;
        L0.p_2 composer = (L0.p_2) obj;
        ((Integer) obj2).intValue();
        switch ($dispatch) {
            case 0:
                // Sets the lowest bit of the stored value before passing it through L0.d_2.g0; for
                // example a stored 4 becomes 5, and a stored 5 stays 5.
                int changed = L0.d_2.g0(this.$changed | 1);
                ProfileScreens.Content(this.$viewModel, this.$navigator, composer, changed);
                return app.util.coroutine.B_2.a;
            default:
                int changed2 = L0.d_2.g0(this.$changed | 1);
                ProfileScreens.Content(this.$viewModel, this.$navigator, composer, changed2);
                return app.util.coroutine.B_2.a;
        }
    }
}
