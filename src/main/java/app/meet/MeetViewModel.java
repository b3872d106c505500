/*
 * A view model that owns a state flow of ModelHolder and exposes it read-only. It starts from a
 * default holder, and construction calls refreshState, which sets the loading flags and then
 * launches ApplyViewModel in the view model scope.
 */
package app.meet;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import java.util.Collection;

public final class MeetViewModel extends ViewModel {
    public final MeetingApi repository;
    public final ca.n0_2 stateFlow;
    public final ca.V_2 stateFlowView;

    public MeetViewModel(MeetingApi meetingApi) {
        this.repository = meetingApi;
        ca.n0_2 c = ca.a0_2.c(new ModelHolder(r8.u_2.s, true, false, null));
        this.stateFlow = c;
        this.stateFlowView = new ca.V_2(c);
        refreshState();
    }

    public final void refreshState() {
        ca.n0_2 mutableStateFlow;
        Object value;
        ModelHolder modelHolder;
        boolean hasRows;
        // Flags loading when there are no rows yet, refreshing otherwise.
        do {
            mutableStateFlow = this.stateFlow;
            value = mutableStateFlow.getValue();
            modelHolder = (ModelHolder) value;
            hasRows = !((Collection) modelHolder.rows).isEmpty();
        } while (!mutableStateFlow.g(value, ModelHolder.copy(modelHolder, null, modelHolder.rows.isEmpty(), hasRows, null, 1)));
        // The launch happens only after the flags are written, so the flags are already set when
        // ApplyViewModel starts.
        Z9.D_2.B(ViewModelKt.getViewModelScope(this), null, null, new ApplyViewModel(this, null), 3);
    }
}
