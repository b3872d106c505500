/*
 * Call-control click callback: each variant first tells the action handler which action to
 * perform, then changes the meet view model.
 */
package app.meet;

import functions.Function0;
import app.actions2.ActionHandler;
import base.Unit;

public final class ConnectionAction implements Function0 {

    public final int variant;

    public final ActionHandler actionHandler;

    public final MeetViewModel2 viewModel;

    public ConnectionAction(ActionHandler actionHandler, MeetViewModel2 meetViewModel2, int i) {
        this.variant = i;
        this.actionHandler = actionHandler;
        this.viewModel = meetViewModel2;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 2 both perform 1 and toggle the microphone; 1 performs 0 and starts a
        // call with false; every other value performs 1 and toggles video.
        switch (this.variant) {
            case 0:
                this.actionHandler.perform(1);
                this.viewModel.toggleMic();
                break;
            case 1:
                this.actionHandler.perform(0);
                this.viewModel.startCall(false);
                break;
            case 2:
                this.actionHandler.perform(1);
                this.viewModel.toggleMic();
                break;
            default:
                this.actionHandler.perform(1);
                this.viewModel.toggleVideo();
                break;
        }
        return Unit.INSTANCE;
    }
}
