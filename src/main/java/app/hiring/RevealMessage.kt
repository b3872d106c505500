/*
 * Fetches reveal text for a kind, then clears the revealing flag and shows the text in a per-kind
 * job, reporting empty or failed fetches as messages.
 */
package app.hiring

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun CollegeViewModel.revealMessage(kind: String) = scope.launch {
    try {
        val text = try {
            repo.reveal(userId, kind, "reveal")
        } finally {
            // Runs even when the fetch throws.
            uiState.update { it.copy(revealing = null) }
        }
        if (text == null) {
            setMessage("Nothing to show")
            return@launch
        }
        // Only one reveal per kind runs at a time.
        revealJobs[kind]?.cancel()
        revealJobs[kind] = launch { showReveal(kind, text) }
    } catch (e: Throwable) {
        setMessage(friendlyErrorMessage(AppError.from(e).message))
    }
}
