/*
 * Holds RosterUi state for one job in a flow seeded with defaults. The constructor calls
 * refreshState(true) at once, which updates that state and then launches RefreshStateCoroutine.
 */
package app.hiring;

import Z9.D_2;
import androidx.lifecycle.Z_2;
import androidx.lifecycle.f0_2;
import ca.V_2;
import ca.a0_2;
import ca.n0_2;
import java.util.Collection;
import app.collections.u_2;

public final class HiringListViewModel extends f0_2 {
    public final ApplicationSnapshot repository;
    public final String jobId;
    public final n0_2 stateFlow;
    public final V_2 uiState;

    public HiringListViewModel(ApplicationSnapshot repository, String jobId) {
        this.repository = repository;
        this.jobId = jobId;
        this.stateFlow = a0_2.c(new RosterUi(u_2.s, 0, true, null, "", false, null, false));
        this.uiState = new V_2(this.stateFlow);
        refreshState(true);
    }

    public final void refreshState(boolean z) {
        n0_2 stateFlow = this.stateFlow;
        RosterUi previous = (RosterUi) stateFlow.getValue();
        Object current;
        RosterUi currentState;
        // Retries until g accepts the new copy against the value just read. The eighth field
        // becomes z only if rows is non-empty, so z true with zero rows yields false.
        do {
            current = stateFlow.getValue();
            currentState = (RosterUi) current;
        } while (!stateFlow.g(current, RosterUi.copy(currentState, null, 0, true, null, null, false, null, z && !((Collection) currentState.rows).isEmpty(), 115)));
        D_2.B(Z_2.j(this), null, null, new RefreshStateCoroutine(this, previous, z, null), 3);
    }
}
