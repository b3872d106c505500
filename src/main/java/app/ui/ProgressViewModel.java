/*
 * ViewModel exposing a roster UI state as a read-only flow that starts loading as soon as it is
 * built. setLoading atomically sets the loading flag on the current state and launches a
 * ProfileLoadCoroutine through CoroutineLauncher with the prior state and the given flag.
 */
package app.ui;

import androidx.lifecycle.ViewModel;
import app.collections.EmptyList;
import app.coroutine.scope.CoroutineLauncher;
import app.flow.MutableStateFlow;
import app.flow.ReadOnlyState;
import app.flow.StateFlowFactory;

public final class ProgressViewModel extends ViewModel {
    public final OrgApi repository;
    public final String id;
    public final MutableStateFlow stateFlow;
    public final ReadOnlyState state;

    public ProgressViewModel(OrgApi orgApi, String str) {
        repository = orgApi;
        id = str;
        // Starts with an empty list, 0, true in the third position and an empty string; the
        // constructor's setLoading(true) then launches the first load.
        stateFlow = StateFlowFactory.create(new RosterUi(EmptyList.INSTANCE, 0, true, null, "", false, null));
        // Read-only view over stateFlow, so outside code can observe state but not write it.
        state = new ReadOnlyState(stateFlow);
        setLoading(true);
    }

    public final void setLoading(boolean z) {
        // State before the loading flag is set, handed to the load coroutine
        RosterUi previous = (RosterUi) stateFlow.getValue();
        MutableStateFlow mutableStateFlow;
        Object obj;
        do {
            mutableStateFlow = stateFlow;
            obj = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(obj, RosterUi.copy((RosterUi) obj, null, 0, true, null, null, false, null, 115)));
        CoroutineLauncher.launch(androidx.lifecycle.Z_2.j(this), null, null, new ProfileLoadCoroutine(this, previous, z, null), 3);
    }
}
