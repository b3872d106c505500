/*
 * A callback whose e() picks one of four actions by kind. It can dismiss the owning
 * SetupViewModel, step the UI state to the next completeness gap, or load completeness through the
 * repository cache under the key "aisetup:completeness" with a 60000L or 0L argument. The step
 * reads the current Completeness from the view model's completeness flow and writes a new UiState
 * inside a retry loop.
 */
package app.assessment;

import app.ui.semantics.LoadState;

import ca.n0_2;

import java.util.List;

public final class CompletenessLoader implements F8.a_2 {
    /**
     * 0 dismisses, 1 advances to the next gap, 2 loads with 60000L, and any other value loads with
     * 0L.
     */
    public final int kind;
    public final SetupViewModel owner;

    public CompletenessLoader(SetupViewModel base, int i) {
        this.kind = i;
        this.owner = base;
    }

    @Override
    public final Object e() {
        int next;
        switch (this.kind) {
            case 0:
                this.owner.dismiss();
                return app.util.coroutine.B_2.a;
            case 1:
                SetupViewModel setupViewModel = this.owner;
                Completeness completeness = (Completeness) ((LoadState) ((n0_2) setupViewModel.completeness.flow).getValue()).data;
                // When no Completeness has loaded yet, list becomes r8.u_2.s, so it is never null
                // by the time it reaches the lookup below.
                List list = completeness != null ? completeness.gaps : null;
                if (list == null) {
                    list = r8.u_2.s;
                }
                n0_2 mutableStateFlow = setupViewModel.uiState;
                // Advance to the next gap, retrying until the state update wins
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    UiState uiState = (UiState) value;
                    // next is worked out again from the state read on each pass, so a retry builds
                    // on whatever another writer stored. For example, gapIndex 1 gives next 2, and
                    // 2 is passed with list to r8.m_2.L.
                    next = uiState.gapIndex + 1;
                    CompletenessGap completenessGap = (CompletenessGap) r8.m_2.L(next, list);
                    // When the lookup returns a gap, the new state holds a CompletenessState built
                    // from that gap's title and id; otherwise the slot is null. The loop ends only
                    // when g returns true.
                    if (mutableStateFlow.g(value, UiState.copy(uiState, null, 0, next, completenessGap != null ? new CompletenessState(completenessGap.title, null, completenessGap.id, r8.u_2.s) : null, null, null, false, null, null, null, false, false, null, false, 16371))) {
                        return app.util.coroutine.B_2.a;
                    }
                }
            case 2:
                CompletenessRepository completenessRepository = this.owner.repository;
                // Case 2 and the default case use the same key and differ only in the long
                // argument, so they work on one cache entry.
                return completenessRepository.store.cache().getOrLoad(new CardContent(completenessRepository, null), "aisetup:completeness", 60000L);
            default:
                CompletenessRepository completenessRepository2 = this.owner.repository;
                return completenessRepository2.store.cache().getOrLoad(new CardContent(completenessRepository2, null), "aisetup:completeness", 0L);
        }
    }
}
