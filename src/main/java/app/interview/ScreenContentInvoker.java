/*
 * Recomposition entry for the practice status panel. When invoked with a Composer, it redraws
 * PracticeScreenKt.PracticeStatusPanel with the view model and UI state captured at construction.
 * Both index branches make the same call.
 */
package app.interview;

import app.runtime.Composer;

import app.runtime.ComposeUtils;

import app.core.Unit;

import app.functional.Function2;

import app.analytics.PracticeScreenKt;

public final class ScreenContentInvoker implements Function2 {
    public final int index;
    public final PracticeViewModel navigator;
    public final PracticeUiState state;
    public final int changed;

    public ScreenContentInvoker(PracticeViewModel practiceViewModel, PracticeUiState practiceUiState, int changed, int i) {
        this.index = i;
        this.navigator = practiceViewModel;
        this.state = practiceUiState;
        this.changed = changed;
    }

    @Override // app.functional.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // OR-ing in 1 sets the lowest bit of the stored flags before they are updated, so
                // a stored 4 becomes 5. Without this step the flags would be passed exactly as
                // first recorded.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                PracticeScreenKt.PracticeStatusPanel(this.navigator, this.state, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = ComposeUtils.updateChangedFlags(this.changed | 1);
                PracticeScreenKt.PracticeStatusPanel(this.navigator, this.state, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
