/*
 * View model for one org id that starts in Loading, runs refresh at once, and then registers a
 * LambdaDispatcher (kind 15) on the owner through launchOnOwner. refresh keeps already loaded data
 * in place, marked with the refreshing flag, while a StateRefresher coroutine reloads it.
 */
package app.hiring;

import app.journey.ui2.LambdaDispatcher;
import coroutines.CoroutineLauncher;
import flow.EventsState;
import flow.FlowStateKt;
import flow.MutableStateFlow;
import mlkit.vision.LifecycleLaunchers;
import uistate.Loaded;
import uistate.Loading;

public final class RefreshingViewModel extends androidx.lifecycle.f0_2 {
    public final AvailabilityService repository;
    public final String orgId;
    public final MutableStateFlow state;
    public final EventsState sharedState;

    public RefreshingViewModel(AvailabilityService repository, String orgId) {
        this.repository = repository;
        this.orgId = orgId;
        this.state = FlowStateKt.stateFlowOf(Loading.INSTANCE);
        this.sharedState = new EventsState(this.state);
        // The first refresh runs while state is still Loading, so it skips the Loaded copy and
        // only launches the refresher.
        refresh();
        LifecycleLaunchers.launchOnOwner(this, new LambdaDispatcher(15, this));
    }

    public final void refresh() {
        MutableStateFlow stateFlow = this.state;
        Object value = stateFlow.getValue();
        // Only a Loaded value is copied; Loading or any other state is left as it is while the
        // refresher runs.
        Loaded loaded = value instanceof Loaded ? (Loaded) value : null;
        // Mark already loaded data as refreshing
        if (loaded != null) {
            stateFlow.updateState(null, Loaded.copy(loaded, null, true, 1));
        }
        // Each call launches a new StateRefresher coroutine.
        CoroutineLauncher.launch(androidx.lifecycle.Z_2.j(this), null, null, new StateRefresher(this, null), 3);
    }
}
