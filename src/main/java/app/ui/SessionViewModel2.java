/*
 * Keeps state in a mutable holder seeded with EmptyState.INSTANCE, exposes it through a read-only
 * wrapper, and starts a collector during construction.
 */
package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.data.load.EmptyState;
import coroutines.CoroutineLauncher;
import flow.MutableStateHolder;
import flow.ReadOnlyState;
import flow.StateFlowFactory;

public final class SessionViewModel2 extends ViewModel {
    public final HiringApi repository;
    public final String sessionId;
    public final MutableStateHolder scope;
    public final ReadOnlyState stateFlow;

    public SessionViewModel2(HiringApi hiringApi, String str) {
        this.repository = hiringApi;
        this.sessionId = str;
        this.scope = StateFlowFactory.create(EmptyState.INSTANCE);
        this.stateFlow = new ReadOnlyState(this.scope);
        // Runs last, so both state fields are assigned before the collector is launched.
        startObserving();
    }

    public final void startObserving() {
        // Each call launches another OrgSyncCollector in viewModelScope, which is cancelled when
        // the ViewModel is cleared.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new OrgSyncCollector(this, null), 3);
    }
}
