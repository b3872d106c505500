/*
 * View model whose state starts from a process-wide cached org list when one exists. Otherwise it
 * starts at Loading and launches an OrgListLoader coroutine to fetch the list. sharedState wraps
 * the same state flow for readers.
 */
package app.hiring;

import coroutines.CoroutineLauncher;
import flow.EventsState;
import flow.FlowStateKt;
import flow.MutableStateFlow;
import java.util.List;
import uistate.Loaded;
import uistate.Loading;

public final class OrgStorageViewModel extends androidx.lifecycle.f0_2 {
    public static final OrgStorageCompanion Companion = new OrgStorageCompanion();
    /**
     * Static and volatile, so a write from any thread is visible to every instance; the
     * constructor treats null as nothing loaded yet.
     */
    public static volatile List cachedOrgs;
    public final AvailabilityService repository;
    public final MutableStateFlow state;
    public final EventsState sharedState;

    public OrgStorageViewModel(AvailabilityService repository) {
        this.repository = repository;
        List cached = cachedOrgs;
        // A cached list goes straight into a Loaded state, so no loading step is shown for later
        // instances.
        MutableStateFlow stateFlow = FlowStateKt.stateFlowOf(cached != null ? new Loaded(cached, false) : Loading.INSTANCE);
        this.state = stateFlow;
        this.sharedState = new EventsState(stateFlow);
        // Only load when nothing has been cached yet
        if (cachedOrgs == null) {
            CoroutineLauncher.launch(androidx.lifecycle.Z_2.j(this), null, null, new OrgListLoader(this, null), 3);
        }
    }
}
