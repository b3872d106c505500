/*
 * View model that keeps interview UI state in a mutable holder and exposes it through a read-only
 * wrapper; construction normalises that state and starts a polling job.
 */
package app.meet;

import java.util.Collection;

public final class InterviewViewModel extends androidx.lifecycle.f0_2 {

    public final MeetingApi repository;
    public final n9.h0_2 mutableState;
    public final n9.O_2 state;

    public InterviewViewModel(MeetingApi repository) {
        this.repository = repository;
        this.mutableState = n9.U_2.c(new InterviewUiState(C7.x_2.s, true, false, null));
        this.state = new n9.O_2(this.mutableState);
        refreshState();
    }

    public final void refreshState() {
        n9.h0_2 uiState;
        Object value;
        InterviewUiState interviewUiState;
        boolean z;
        // Retries until g accepts the swap from the value just read, so a concurrent update is not
        // lost; empty items give true and false in the second and third fields, non-empty items
        // give false and true.
        do {
            uiState = this.mutableState;
            value = uiState.getValue();
            interviewUiState = (InterviewUiState) value;
            z = !((Collection) interviewUiState.items).isEmpty();
        } while (!uiState.g(value, InterviewUiState.copy(interviewUiState, null, ((Collection) interviewUiState.items).isEmpty(), z, null, 1)));
        // The polling job is launched only after the state update, in the scope from Z_2.j(this).
        k9.C_2.C(androidx.lifecycle.Z_2.j(this), null, null, new InterviewPollingJob(this, null), 3);
    }
}
