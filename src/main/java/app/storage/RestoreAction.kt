/*
 * Restores each Trash path with its own repository call, counts successes and keeps only the first
 * error. Afterwards it clears the status, reloads both lists and reports a summary.
 */
package app.storage

import app.rating.errorMessage
import app.rating.pluralize

/** Restores [paths] from Trash, reports the outcome and refreshes. */
class RestoreAction(
    private val viewModel: StorageViewModel,
    private val paths: List<String>,
    private val onResult: (String) -> Unit,
) {
    suspend operator fun invoke() {
        viewModel.state.value = "Restoring…"
        var restored = 0
        var lastError: String? = null
        for (p in paths) {
            runCatching { viewModel.repository.restoreTrash(p) }
                .onSuccess { restored++ }
                .onFailure { if (lastError == null) lastError = it.errorMessage() }
        }
        viewModel.state.value = null
        viewModel.refresh()
        // With one failure among three paths, the message reads "Restored 2. " followed by the
        // first error message.
        onResult(
            if (lastError == null) "Restored ${restored.pluralize("item")}"
            else "Restored $restored. $lastError"
        )
    }
}
