/*
 * Each instance handles one event kind: caseIndex picks the branch, and p1 is cast to the type
 * that branch expects, so a mismatched pairing throws ClassCastException. Branches either launch
 * work in viewModelScope, forward to view model methods, or update state atomically.
 */
package app.meet

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Event callbacks for [MeetViewModel]; [caseIndex] selects which one runs. */
internal class MeetingEventHandler(private val viewModel: MeetViewModel, private val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // Screen sharing starts only for RESULT_OK with intent data and existing
                // mediaTracks; every other result is ignored.
                val result = p1 as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val tracks = viewModel.mediaTracks
                        if (tracks != null) {
                            viewModel.viewModelScope.launch {
                                ScreenShareStarter(viewModel, data, tracks).run()
                            }
                        }
                    }
                }
            }
            1 -> {
                // Only the first and third components of the SignalEvent are used; recording runs
                // on the main dispatcher.
                val (kind, _, dur) = p1 as SignalEvent
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    recordSignal(viewModel, kind, dur)
                }
            }
            2 -> viewModel.updateParticipant("transcript", p1 as Boolean)
            3 -> {
                // The boolean is cast but unused; toggleMic acts on its own current state.
                p1 as Boolean
                viewModel.toggleMic()
            }
            4 -> viewModel.updateParticipant("recording", p1 as Boolean)
            5 -> {
                val note = p1 as String
                viewModel.state.update { it.copy(pending = false, captionNote = note) }
            }
            6 -> {
                val peers = p1 as List<*>
                viewModel.state.update { it.copy(peers = peers) }
            }
            7 -> {
                val focused = p1 as Boolean
                val monitor = viewModel.cleanup
                if (monitor != null) {
                    val now = System.currentTimeMillis()
                    // A true event starts the timer if none is running; a false event closes it
                    // and enqueues "network_drop" with start and duration, for example true at
                    // 1,000 and false at 4,000 gives 3,000.
                    if (focused && monitor.focusLostSince == null) {
                        monitor.focusLostSince = now
                    }
                    if (!focused) {
                        val lostAt = monitor.focusLostSince
                        if (lostAt != null) {
                            monitor.enqueueEvent(SignalEvent("network_drop", lostAt, now - lostAt, emptyMap()))
                            monitor.focusLostSince = null
                        }
                    }
                }
            }
            else -> {
                // Any caseIndex other than 0 through 7 is handled as the camera-facing event.
                val front = p1 as Boolean
                viewModel.state.update { it.copy(frontCamera = front) }
            }
        }
    }
}
