/*
 * Holds a state flow for one session, seeds it with a starting TypographyHolder and exposes it
 * through a read-only wrapper. Construction immediately runs refreshState, which sets one flag
 * from the row list and launches ItemLoader in the view model's coroutine scope.
 */
package app.ui;

import androidx.lifecycle.ViewModel;
import app.coroutines.CoroutineLauncher;
import app.flow.MutableStateFlow;
import app.flow.ReadOnlyState;
import app.flow.StateFlowFactory;

public final class SessionViewModel extends ViewModel {

    public final HiringApi repository;

    public final String sessionId;

    public final MutableStateFlow stateFlow;

    public final ReadOnlyState state;

    public SessionViewModel(final HiringApi repository, final String sessionId) {
        super();
        this.repository = repository;
        this.sessionId = sessionId;
        this.stateFlow = StateFlowFactory.create(new TypographyHolder(null, false, 31));
        this.state = new ReadOnlyState(this.stateFlow);
        this.refreshState();
    }

    public final void refreshState() {
        Object oldValue;
        Object newValue;
        // Compare-and-set retry loop: if another writer changes the value between getValue and
        // compareAndSet, the copy is rebuilt from the newer value. The flag passed to copy is true
        // when rows is empty.
        do {
            oldValue =
                    stateFlow.getValue();
            final TypographyHolder stateNum = (TypographyHolder) oldValue;
            newValue =
                    TypographyHolder.copy(stateNum, null, stateNum.rows.isEmpty(), false, false, null, 13);
        } while (!stateFlow.compareAndSet(oldValue, newValue));

        CoroutineLauncher.launch(
                androidx.lifecycle.Z_2.j(this),
                null,
                null,
                new ItemLoader(this, null),
                3);
    }
}
