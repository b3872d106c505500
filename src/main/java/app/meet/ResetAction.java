/*
 * Callback over the meet view model, with variant choosing the step. Variants 0 to 2 start a call
 * with false, and 3 and 4 read the current UI state as booleans. Variant 5 takes the next incoming
 * message from the queue. Any other value launches an AlertStateCollector in the view model's
 * scope.
 */
package app.meet;

import functions.Function0;
import coroutines.CoroutineLauncher;
import androidx.lifecycle.Z_2;
import stateflow.MutableStateFlow;
import stateflow.ReadOnlyStateFlow;
import base.Unit;

public final class ResetAction implements Function0 {

    public final int variant;

    public final MeetViewModel2 viewModel;

    public ResetAction(MeetViewModel2 meetViewModel2, int i) {
        this.variant = i;
        this.viewModel = meetViewModel2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.startCall(false);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.startCall(false);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.startCall(false);
                return Unit.INSTANCE;
            case 3:
                // True when the microphone is not muted, read from the latest state value.
                return Boolean.valueOf(!((MeetUi) ((MutableStateFlow) this.viewModel.state.source).getValue()).micMuted);
            case 4:
                ReadOnlyStateFlow state = this.viewModel.state;
                // True only if the camera is on and the call is not audio-only; for example,
                // camera on with audioOnly true gives false.
                return Boolean.valueOf(((MeetUi) ((MutableStateFlow) state.source).getValue()).cameraOn && !((MeetUi) ((MutableStateFlow) state.source).getValue()).audioOnly);
            case 5:
                return (kotlinx.serialization.json.c_2) this.viewModel.incomingMessages.poll();
            default:
                MeetViewModel2 vm = this.viewModel;
                CoroutineLauncher.launch(Z_2.j(vm), null, null, new AlertStateCollector(vm, null), 3);
                return Unit.INSTANCE;
        }
    }
}
