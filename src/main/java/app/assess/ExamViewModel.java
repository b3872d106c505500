/*
 * Holds the assessment list load state in a flow that starts at EmptyState and is exposed through
 * state, and it loads on construction. refresh republishes any list already present as a
 * ReadyState. It then launches AssessLoadContinuation in the view model scope with that list,
 * which may be null.
 */
package app.assess;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.data.load.EmptyState;
import app.data.load.LoadState;
import app.data.load.ReadyState;

import java.util.List;

public final class ExamViewModel extends ViewModel {

    public final AssessRepository repository;
    public final n9.h0_2 mutableState;
    public final n9.O_2 state;

    public ExamViewModel(AssessRepository assessRepository) {
        this.repository = assessRepository;
        n9.h0_2 mutableStateFlow = n9.U_2.c(EmptyState.INSTANCE);
        this.mutableState = mutableStateFlow;
        this.state = new n9.O_2(mutableStateFlow);
        refresh();
    }

    public final void refresh() {
        n9.h0_2 mutableStateFlow = this.mutableState;
        // A null data value skips the republish step, as on the first call right after
        // construction.
        List list = (List) ((LoadState) mutableStateFlow.getValue()).getData();
        if (list != null) {
            // Data already loaded: publish it again as a ready state before reloading
            ReadyState readyState = new ReadyState(list, true);
            mutableStateFlow.i(null, readyState);
        }
        // Launched after the republish, so readers already hold the ReadyState while the new load
        // runs.
        k9.C_2.C(ViewModelKt.getViewModelScope(this), null, null, new AssessLoadContinuation(this, list, null), 3);
    }
}
