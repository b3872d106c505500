/*
 * Routes one callback value to MeetViewModel2 according to the action code fixed at construction.
 * Each action casts value to the type it expects, so a value of the wrong type throws
 * ClassCastException. Actions update uiState directly, call view-model methods, launch coroutines
 * in viewModelScope, or track network pauses on the session watcher.
 */
package app.meet

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MeetActionHandler(
    private val viewModel: MeetViewModel2,
    private val action: Int
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (action) {
            2 -> viewModel.rejoinRoom("transcript", value as Boolean)
            4 -> viewModel.rejoinRoom("recording", value as Boolean)
            1 -> {
                val event = value as SignalEvent
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.emitWarning(event.kind, event.durationMs)
                }
            }
            3 -> {
                // The cast only checks the type; the value itself is ignored and the mic is
                // toggled either way.
                value as Boolean
                viewModel.toggleMic()
            }
            6 -> {
                val peerList = value as List<MeetPeerUi>
                viewModel.uiState.update { it.copy(peers = peerList) }
            }
            0 -> {
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val session = viewModel.media
                        if (session != null) {
                            // Screen sharing starts only for an OK result that carries data while
                            // a media session exists; otherwise the result is dropped.
                            viewModel.viewModelScope.launch {
                                app.meet.StartScreenShare(data, session, viewModel)
                            }
                        }
                    }
                }
            }
            5 -> {
                val note = value as String
                viewModel.uiState.update { it.copy(transcribing = false, captionNote = note) }
            }
            7 -> {
                // Measures how long the connection was down and reports it once it is back.
                val paused = value as Boolean
                val watcher = viewModel.sessionWatcher
                if (watcher != null) {
                    val now = System.currentTimeMillis()
                    // Only the first pause sets pausedSince, so repeated true values keep the
                    // original start time.
                    if (paused && watcher.pausedSince == null) {
                        watcher.pausedSince = now
                    }
                    if (!paused) {
                        // Example: a pause at 10000 and a resume at 13500 enqueue a network_drop
                        // event starting at 10000 and lasting 3500 ms. Clearing pausedSince
                        // afterwards makes a second resume report nothing.
                        val start = watcher.pausedSince
                        if (start != null) {
                            watcher.enqueue(
                                SignalEvent("network_drop", start, now - start)
                            )
                            watcher.pausedSince = null
                        }
                    }
                }
            }
            else -> {
                val frontCamera = value as Boolean
                viewModel.uiState.update { it.copy(frontCamera = frontCamera) }
            }
        }
    }
}
