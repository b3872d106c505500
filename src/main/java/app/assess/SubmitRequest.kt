package app.assess

import app.util.ErrorState
import kotlinx.coroutines.flow.update

/** Sends a review request with an optional note and shows the resulting message. */
private suspend fun AssessQueueViewModel.submitRequest(reason: String, note: String) {
    // A null return counts as success with the confirmation text; any returned string is shown as
    // the failure message.
    val outcome = runCatching { repository.requestReview(code, reason, note) }
        .fold(
            onSuccess = { error -> (error == null) to (error ?: "Sent. You'll get a notification when they decide.") },
            onFailure = { error -> false to ErrorState.messageOf(error) },
        )
    _uiState.update { state -> state.copy(requestMsg = outcome, requestBusy = false) }
}
