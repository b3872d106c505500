/*
 * Runs one of a fixed set of actions, picked by a numeric id, against a single stored receiver, so
 * each instance works as a plain no-argument callback. Every branch casts the receiver to the type
 * that id needs, so a mismatched receiver throws ClassCastException when invoked. Several ids
 * share the same action.
 */
package app.journey.ui2

import androidx.lifecycle.viewModelScope
import app.auth.SupabaseAuthRepository
import app.auth.screen.AuthScreenModel
import app.dialog.DialogModel
import app.meet.CallActions
import app.meet.CallPhase
import app.meet.CameraSwitchListener
import app.meet.MeetViewModel
import app.menu.NavController
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Bound no-argument callback; [id] selects which action is run on [receiver]. */
class CallbackRef(private val receiver: Any, val id: Int) : () -> Unit {

    override fun invoke() {
        // Ids 0 through 28 are matched explicitly. Any other value, negatives included, calls
        // onRetry on an AuthScreenModel.
        when (id) {
            0 -> (receiver as JourneyViewModel).clearMessage()
            1 -> (receiver as NavController).back()
            2 -> (receiver as NavController).back()
            3 -> (receiver as NavController).back()
            4 -> (receiver as SupabaseAuthRepository).signedInState.value = false
            5 -> (receiver as DialogModel).flag.value = false
            6 -> (receiver as NavController).back()
            7 -> (receiver as CallActions).refreshState()
            8 -> (receiver as CallActions).refreshState()
            9 -> (receiver as MeetViewModel).resetTransient()
            10 -> (receiver as NavController).back()
            11 -> {
                val vm = receiver as MeetViewModel
                // Only a call in the LEFT phase is reset to PREJOIN, with error, status,
                // participants and duration cleared and started and startedAt zeroed. In any other
                // phase this id does nothing.
                if (vm.uiState.value.phase == CallPhase.LEFT) {
                    vm.started = false
                    vm.uiState.update {
                        it.copy(
                            phase = CallPhase.PREJOIN,
                            error = null,
                            status = null,
                            participants = emptyList(),
                            duration = 0
                        )
                    }
                    vm.startedAt = 0L
                }
            }
            12 -> (receiver as NavController).back()
            13 -> (receiver as NavController).back()
            14 -> (receiver as MeetViewModel).toggleMic()
            15 -> (receiver as MeetViewModel).toggleVideo()
            16 -> {
                val vm = receiver as MeetViewModel
                val camera = vm.camera
                // Nothing happens without a camera or capturer. The listener passes the reported
                // front-facing flag on to onCameraSwitched.
                if (camera != null) {
                    val onSwitched: (Boolean) -> Unit = { isFront -> vm.onCameraSwitched(isFront) }
                    camera.capturer?.switchCamera(CameraSwitchListener(camera, onSwitched))
                }
            }
            17 -> (receiver as MeetViewModel).finishCall()
            18 -> (receiver as MeetViewModel).toggleMic()
            19 -> (receiver as MeetViewModel).toggleVideo()
            20 -> (receiver as NavController).back()
            21 -> (receiver as NavController).back()
            22 -> {
                val vm = receiver as MeetViewModel
                // Retry runs only from FAILED. The phase moves to LOADING with the error cleared,
                // then connect(false) is launched on the view model's scope rather than run
                // inline.
                if (vm.uiState.value.phase == CallPhase.FAILED) {
                    vm.uiState.update { it.copy(phase = CallPhase.LOADING, error = null) }
                    vm.viewModelScope.launch { vm.connect(false) }
                }
            }
            23 -> (receiver as NavController).back()
            24 -> {
                val vm = receiver as MeetViewModel
                // The server id is read before the warning is cleared, because afterwards uiState
                // no longer holds it. The warning is dismissed either way, and ack is launched
                // only when an id existed.
                val sid = vm.uiState.value.warning?.serverId
                vm.uiState.update { it.copy(warning = null) }
                if (sid != null) vm.viewModelScope.launch { vm.ack(sid) }
            }
            25 -> (receiver as MeetViewModel).resetBanner()
            26 -> (receiver as MeetViewModel).resetBanner()
            27 -> (receiver as MeetViewModel).resetTransient()
            28 -> (receiver as AuthScreenModel).onSubmit()
            else -> (receiver as AuthScreenModel).onRetry()
        }
    }
}
