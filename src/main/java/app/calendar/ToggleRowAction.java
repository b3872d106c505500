/*
 * Opens a calendar row through the agenda view model when invoked, passing false to openEvent for
 * kind 0 and true for any other kind.
 */
package app.calendar;

import com.fenlelix.onecareer.feature.calendar.CalRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleRowAction implements Function0 {
    public final int kind;
    public final AgendaViewModel $viewModel;
    public final CalRow $row;

    public ToggleRowAction(AgendaViewModel agendaViewModel, CalRow calRow, int i) {
        this.kind = i;
        this.$viewModel = agendaViewModel;
        this.$row = calRow;
    }

    @Override
    public final Object invoke() {
        // The row and view model are the ones captured at construction, read once into locals for
        // either branch.
        int i = this.kind;
        CalRow calRow = this.$row;
        AgendaViewModel agendaViewModel = this.$viewModel;
        switch (i) {
            case 0:
                agendaViewModel.openEvent(calRow, false);
                return Unit.INSTANCE;
            default:
                agendaViewModel.openEvent(calRow, true);
                return Unit.INSTANCE;
        }
    }
}
