/*
 * Selects a calendar row in the agenda view model when invoked. Every kind, from 0 through the
 * default branch, makes the same call selectEvent(row), so the result never depends on kind.
 */
package app.calendar;

import com.fenlelix.onecareer.feature.calendar.CalRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RowAction implements Function0 {
    public final int kind;
    public final AgendaViewModel $viewModel;
    /**
     * The row is fixed at construction, so invoke selects this row even if the view model has
     * changed since.
     */
    public final CalRow $row;

    public RowAction(AgendaViewModel agendaViewModel, CalRow calRow, int i) {
        this.kind = i;
        this.$viewModel = agendaViewModel;
        this.$row = calRow;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.$viewModel.selectEvent(this.$row);
                return Unit.INSTANCE;
            case 1:
                this.$viewModel.selectEvent(this.$row);
                return Unit.INSTANCE;
            case 2:
                this.$viewModel.selectEvent(this.$row);
                return Unit.INSTANCE;
            default:
                this.$viewModel.selectEvent(this.$row);
                return Unit.INSTANCE;
        }
    }
}
