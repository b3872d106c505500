/*
 * Purges the given ids from Trash in one repository call, passes a count or error message to the
 * callback, then reloads.
 */
package app.storage

import app.rating.errorMessage
import app.rating.pluralize

/** Deletes [ids] from Trash for good, reports the outcome and refreshes. */
class DeleteForeverAction(
    private val viewModel: StorageViewModel,
    private val ids: List<String>,
    private val onResult: (String) -> Unit,
) {
    suspend operator fun invoke() {
        viewModel.state.value = "Deleting forever…"
        runCatching { viewModel.repository.purgeTrash(ids) }
            .onSuccess { n ->
                onResult("Deleted forever: ${n.pluralize("item")}. Space is freed.")
            }
            .onFailure { onResult(it.errorMessage()) }
        // This runs after either outcome, so the status text is cleared after a failure too.
        viewModel.state.value = null
        viewModel.refresh()
    }
}
