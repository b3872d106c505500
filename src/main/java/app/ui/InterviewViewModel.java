/*
 * Holds a JobRepository and an org id, and exposes stateFlow, created by U_2.c from
 * EmptyState.INSTANCE, through the O_2 wrapper uiState.
 */
package app.ui;

import app.data.load.EmptyState;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Z_2;
import k9.C_2;
import n9.O_2;
import n9.U_2;
import n9.h0_2;

public final class InterviewViewModel extends ViewModel {


    public final JobRepository owner;
    public final String orgId;
    public final h0_2 stateFlow;
    public final O_2 uiState;

    public InterviewViewModel(JobRepository owner, String orgId) {
        this.owner = owner;
        this.orgId = orgId;
        this.stateFlow = U_2.c(EmptyState.INSTANCE);
        this.uiState = new O_2(this.stateFlow);
        // Called last so that owner, orgId and both flow fields are assigned before this object is
        // handed to RefreshCoroutine3.
        launchCollection();
    }

    public final void launchCollection() {
        C_2.C(
                Z_2.j(this), null, null,
                new RefreshCoroutine3(this, null), 3);
    }
}
