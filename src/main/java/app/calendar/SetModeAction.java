/*
 * Performs one agenda step on the view model, chosen by kind. Kind 0 moves the anchor by -1, kind
 * 1 moves it by +1 and kind 2 clears the selected event. Any other kind replaces uiState with a
 * copy whose final date argument is recomputed. ButtonLambda uses kind 3 for its Add button.
 */
package app.calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import n9.h0_2;

public final class SetModeAction implements Function0 {
    public final int kind;
    public final AgendaViewModel $viewModel;

    public SetModeAction(AgendaViewModel agendaViewModel, int i) {
        this.kind = i;
        this.$viewModel = agendaViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.$viewModel.moveAnchor(-1);
                return Unit.INSTANCE;
            case 1:
                this.$viewModel.moveAnchor(1);
                return Unit.INSTANCE;
            case 2:
                this.$viewModel.selectEvent(null);
                return Unit.INSTANCE;
            default:
                AgendaViewModel agendaViewModel = this.$viewModel;
                h0_2 state;
                Object current;
                CalendarUi ui;
                // Retry until the state flow accepts the updated copy.
                do {
                    // Each pass rereads uiState and its value, so the copy comes from the latest
                    // value before g is tried again. The date passed is selectedDate when mode is
                    // CalendarMode.DAY and anchorDate for any other mode.
                    state = agendaViewModel.uiState;
                    current = state.getValue();
                    ui = (CalendarUi) current;
                } while (!state.g(current,
                        CalendarUi.copy$default(ui, false, null, null, null, 0, null, null, null, false, false, null, null, false,
                        null, null, null, null, false, null, ui.mode == CalendarMode.DAY ? ui.selectedDate : ui.anchorDate, 524287)));
                return Unit.INSTANCE;
        }
    }
}
