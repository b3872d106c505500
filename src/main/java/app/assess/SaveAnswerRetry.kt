package app.assess

import kotlinx.coroutines.flow.update

/** Sends the values, ignoring any failure, then marks the state as rated. */
private suspend fun AssessQueueViewModel.saveAnswerRetry(attemptId: Int, seq: Int, timeMs: Int, answer: String) {
    // Failures are swallowed, so rated becomes true even when the save fails.
    runCatching { repository.saveAnswer(code, attemptId, seq, timeMs, answer) }
    _uiState.update { state -> state.copy(rated = true, rating = false) }
}
