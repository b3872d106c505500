/*
 * Click handlers for call controls, one per caseIndex, each reporting to onResult which side panel
 * to show (null for none) and acting on the view model. Cases 1 and 3 act first and then pass the
 * notes or audio mode. Case 0, case 2 and the rest pass null first and then launch
 * HandRaiseCoroutine, switch the camera or launch StopSessionJob.
 */
package app.meet;

import app.base.Unit;
import app.functional.Function1;
import app.functional.ValueProvider;
import org.webrtc.CameraVideoCapturer;

public final class CallControlActions implements ValueProvider {
    public final int caseIndex;
    public final Function1 onResult;
    public final MeetViewModel viewModel;

    public CallControlActions(Function1 function1, MeetViewModel meetViewModel, int i) {
        this.caseIndex = i;
        this.onResult = function1;
        this.viewModel = meetViewModel;
    }

    /**
     * Fills the same fields as the other constructor; only the argument order differs.
     */
    public CallControlActions(MeetViewModel meetViewModel, Function1 function1, int i) {
        this.caseIndex = i;
        this.viewModel = meetViewModel;
        this.onResult = function1;
    }

    @Override // app.functional.ValueProvider
    public final Object provide() {
        switch (this.caseIndex) {
            case 0:
                this.onResult.invoke(null);
                MeetViewModel meetViewModel = this.viewModel;
                // getClass() throws NullPointerException here if the view model is null, before
                // any coroutine is launched.
                meetViewModel.getClass();
                meetViewModel.launchAction(new HandRaiseCoroutine(meetViewModel, null));
                return Unit.INSTANCE;
            case 1:
                this.viewModel.refreshToken();
                this.onResult.invoke(InterviewMode.NOTES);
                return Unit.INSTANCE;
            case 2:
                this.onResult.invoke(null);
                MeetViewModel meetViewModel2 = this.viewModel;
                MeetMediaSession mediaSession = meetViewModel2.mediaTracks;
                // Switching needs both a media session and its camera capturer; if either is null
                // the press only passes null to onResult.
                if (mediaSession != null) {
                    MeetingEventHandler eventHandler = new MeetingEventHandler(meetViewModel2, 8);
                    CameraVideoCapturer capturer = mediaSession.cameraCapturer;
                    if (capturer != null) {
                        capturer.switchCamera(new ApiRepository(mediaSession, eventHandler));
                    }
                }
                return Unit.INSTANCE;
            case 3:
                this.viewModel.updateAudioRoute();
                this.onResult.invoke(InterviewMode.AUDIO);
                return Unit.INSTANCE;
            // Index 4 and any other unmatched value launch StopSessionJob.
            default:
                this.onResult.invoke(null);
                MeetViewModel meetViewModel3 = this.viewModel;
                meetViewModel3.getClass();
                meetViewModel3.launchAction(new StopSessionJob(meetViewModel3, null));
                return Unit.INSTANCE;
        }
    }
}
