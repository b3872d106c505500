/*
 * Exposes the member list as state, seeded from a static cache that all instances share. An
 * instance created after the cache is set starts in ReadyState and launches no load. When the
 * cache is empty, the constructor starts in EmptyState and launches LoadListCoroutine in the view
 * model scope instead.
 */
package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.data.load.EmptyState;
import app.data.load.ReadyState;
import java.util.List;

public final class OrgSetupViewModel extends ViewModel {
    public static final OrgSetupCompanion Companion = new OrgSetupCompanion();
    public static volatile List cachedMembers;
    public final JobRepository repository;
    public final n9.O_2 membersFlow;
    public final n9.h0_2 membersState;

    public OrgSetupViewModel(JobRepository repository) {
        this.repository = repository;
        // Read once into a local so the seed state and the load check see the same value even if
        // another thread changes the cache.
        List list = cachedMembers;
        n9.h0_2 stateFlow = n9.U_2.c(list != null ? new ReadyState(list, false) : EmptyState.INSTANCE);
        this.membersState = stateFlow;
        this.membersFlow = new n9.O_2(stateFlow);
        if (list == null) {
            // nothing cached yet, so load the list in the background
            k9.C_2.C(ViewModelKt.getViewModelScope(this), null, null, new LoadListCoroutine(this, null), 3);
        }
    }
}
