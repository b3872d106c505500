/*
 * Flips one consent flag through MeetViewModel2.rejoinRoom. Selector 0 sends "transcript" with the
 * inverse of the current transcript consent, and any other selector sends "recording" with the
 * inverse of the recording consent.
 */
package app.meet;

import com.fenlelix.onecareer.feature.meet.MeetState;

public final class ConsentToggleAction implements F8.a_2 {
    public final int $r8$classId;
    public final MeetViewModel2 $viewModel;
    public final MeetState $state;

    public ConsentToggleAction(int i, MeetState meetState, MeetViewModel2 meetViewModel2) {
        this.$r8$classId = i;
        this.$viewModel = meetViewModel2;
        this.$state = meetState;
    }

    @Override
    public final Object e() {
        MeetViewModel2 meetViewModel2 = this.$viewModel;
        MeetState meetState = this.$state;
        switch (this.$r8$classId) {
            case 0:
                // The new value comes from the state captured at construction, so a stored consent
                // of true sends false.
                meetViewModel2.rejoinRoom("transcript", !meetState.getMe().getConsentTranscript());
                return app.util.coroutine.B_2.a;
            default:
                meetViewModel2.rejoinRoom("recording", !meetState.getMe().getConsentRecording());
                return app.util.coroutine.B_2.a;
        }
    }
}
