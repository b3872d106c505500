package app.meet

import androidx.lifecycle.viewModelScope
import app.ai.chat.ChatException
import app.ai.chat.toAppException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads the meet state and derives the stage from it; any failure sets the
 * stage to FAILED. Afterwards the background jobs are (re)started.
 */
private suspend fun MeetStateRefresher(viewModel: MeetViewModel) {
    try {
        val s = viewModel.meetRepository.getState(viewModel.sessionId)
        // Audio-only stays on once set, and a "call" session also forces it, turning cam and
        // speaker off.
        val call = viewModel.state.value.audioOnly || s.session.kind == "call"
        viewModel.state.update {
            it.copy(
                state = s,
                audioOnly = call,
                cam = it.cam && !call,
                speaker = it.speaker && !call,
                stage = when {
                    // Ended or cancelled outranks removed, and everything else resets to PREJOIN.
                    s.session.status == "ended" ||
                        s.session.status == "cancelled" -> MeetPhase.ENDED
                    s.me.status == "removed" -> MeetPhase.REMOVED
                    else -> MeetPhase.PREJOIN
                },
            )
        }
    } catch (e: Throwable) {
        // Keeps the prior state and toggles; only error and stage change.
        viewModel.state.update { it.copy(error = ChatException.toAppException(e), stage = MeetPhase.FAILED) }
    }
    // Cancel any previous poller before relaunching so only one runs.
    viewModel.chatJob?.cancel()
    // Both jobs start even when loading failed.
    viewModel.chatJob = viewModel.viewModelScope.launch {
        launch { TranscriptTranslator(viewModel) }
        StatePollingLoop(viewModel)
    }
}
