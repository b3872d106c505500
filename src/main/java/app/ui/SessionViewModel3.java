/*
 * Creates a state flow through n9.U_2.c seeded with EmptyState.INSTANCE, wraps it in n9.O_2 as
 * stateReader, and from the constructor hands a new StateCollector2 for this object to k9.C_2.C
 * with the view model's scope.
 */
package app.ui;

import app.data.load.EmptyState;

public final class SessionViewModel3 extends androidx.lifecycle.ViewModel {

    public final HiringApi repository;
    public final String sessionId;
    public final n9.h0_2 stateFlow;
    public final n9.O_2 stateReader;

    public SessionViewModel3(HiringApi repository, String p_sessionId) {
        this.repository = repository;
        this.sessionId = p_sessionId;
        this.stateFlow = n9.U_2.c(EmptyState.INSTANCE);
        this.stateReader = new n9.O_2(this.stateFlow);
        // Runs after all four fields are set, so StateCollector2 is given a fully built object.
        startCollecting();
    }

    public final void startCollecting() {
        k9.C_2.C(
                androidx.lifecycle.ViewModelKt.getViewModelScope(this),
                null,
                null,
                new StateCollector2(this, null),
                3);
    }
}
