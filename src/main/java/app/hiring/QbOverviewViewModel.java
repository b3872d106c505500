/*
 * Keeps list screen state in a single state holder exposed through uiState, and starts a load as
 * soon as it is constructed.
 */
package app.hiring;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

public final class QbOverviewViewModel extends ViewModel {
    public final AvailabilityService repository;
    public final String orgId;
    public final ca.n0_2 state;
    public final ca.V_2 uiState;

    public QbOverviewViewModel(AvailabilityService repository, String orgId) {
        this.repository = repository;
        this.orgId = orgId;
        state = ca.a0_2.c(new AssessListUi(null, false, 63));
        uiState = new ca.V_2(state);
        // Must run after state is assigned, because refresh reads it.
        refresh();
    }

    /** Marks the state as loading or refreshing, depending on whether rows are shown, and reloads. */
    public final void refresh() {
        ca.n0_2 flow;
        Object current;
        AssessListUi ui;
        // Re-reads the state until g accepts the pair, so a concurrent update is never
        // overwritten. With no rows the second copy flag is set; otherwise the sixth is set.
        do {
            flow = this.state;
            current = flow.getValue();
            ui = (AssessListUi) current;
        } while (!flow.g(current,
                AssessListUi.copy$default(ui, null, ui.rows.isEmpty(), false, false, null, !ui.rows.isEmpty(), 13)));
        Z9.D_2.B(ViewModelKt.getViewModelScope(this), null, null, new LoadListJob(this, null), 3);
    }
}
