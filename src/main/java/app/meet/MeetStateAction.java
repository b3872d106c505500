/*
 * A two-argument composable body that calls one of four CallScreenKt sections again with the
 * captured meet state, UI state and view model. Selector 0 draws the transcript consent section, 1
 * the participant lists, 2 the notes, and any other value the alerts.
 */
package app.meet;

import com.fenlelix.onecareer.feature.meet.MeetState;

public final class MeetStateAction implements F8.n_2 {
    public final int $r8$classId;
    public final MeetViewModel2 $viewModel;
    public final CallUiState $uiState;
    public final MeetState $state;
    public final int $$changed;

    /**
     * This constructor ignores its int for selection and always sets selector 0, the transcript
     * consent section; the int becomes the changed flags.
     */
    public MeetStateAction(int i, MeetState meetState, CallUiState callUiState, MeetViewModel2 meetViewModel2) {
        this.$r8$classId = 0;
        this.$viewModel = meetViewModel2;
        this.$uiState = callUiState;
        this.$state = meetState;
        this.$$changed = i;
    }

    /**
     * The five-argument form takes the changed flags as i and the selector as the last argument.
     */
    public MeetStateAction(MeetState meetState, CallUiState callUiState, MeetViewModel2 meetViewModel2, int i, int i2) {
        this.$r8$classId = i2;
        this.$state = meetState;
        this.$uiState = callUiState;
        this.$viewModel = meetViewModel2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L0.p_2 composer = (L0.p_2) obj;
        ((Integer) obj2).intValue();
        // Every branch passes these flags with bit 0 forced on through L0.d_2.g0, so flags of 4 go
        // in as 5.
        int i = this.$$changed;
        MeetViewModel2 meetViewModel2 = this.$viewModel;
        CallUiState callUiState = this.$uiState;
        MeetState meetState = this.$state;
        switch (this.$r8$classId) {
            case 0:
                CallScreenKt.transcriptConsentSection(L0.d_2.g0(i | 1), composer, meetState, callUiState, meetViewModel2);
                return app.util.coroutine.B_2.a;
            case 1:
                CallScreenKt.showParticipantLists(L0.d_2.g0(i | 1), composer, meetState, callUiState, meetViewModel2);
                return app.util.coroutine.B_2.a;
            case 2:
                CallScreenKt.renderMeetNotes(L0.d_2.g0(i | 1), composer, meetState, callUiState, meetViewModel2);
                return app.util.coroutine.B_2.a;
            default:
                CallScreenKt.showMeetAlerts(L0.d_2.g0(i | 1), composer, meetState, callUiState, meetViewModel2);
                return app.util.coroutine.B_2.a;
        }
    }
}
