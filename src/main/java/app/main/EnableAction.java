/*
 * Zero-argument callback that reloads the home view model; both variants make the same
 * reload(true) call and return Unit.
 */
package app.main;

import functions.Function0;

import app.screens.HomeViewModel;

import base.Unit;

public final class EnableAction implements Function0 {
    /**
     * Chooses the switch branch, though every value leads to the same reload.
     */
    public final int variant;
    public final HomeViewModel viewModel;

    public EnableAction(HomeViewModel homeViewModel, int i) {
        this.variant = i;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.reload(true);
                return Unit.INSTANCE;
            default:
                this.viewModel.reload(true);
                return Unit.INSTANCE;
        }
    }
}
