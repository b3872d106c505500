/*
 * Moves each path to Trash one at a time through the repository and posts progress into the view
 * model's status. It then clears the status, reloads both lists and reports a summary with the
 * references returned by successful deletions.
 */
package app.storage

import app.ui.semantics.userMessage

internal class RemoveItemsJob(
    private val paths: List<String>,
    private val viewModel: CleanupViewModel,
    private val onDone: (String, List<String>) -> Unit,
    private val title: String) {

    suspend fun run() {
        var done = 0
        var firstError: String? = null
        val refs = mutableListOf<String>()
        paths.forEachIndexed { index, path ->
            viewModel.statusState.value = "Removing ${index + 1} of ${paths.size}\u2026"
            val result = runCatching { viewModel.repository.deleteDocument(path, title) }
            if (result.isSuccess) {
                done++
                result.getOrNull()?.let { refs += it }
            }
            val e = result.exceptionOrNull()
            // Only the first failure's message is kept; later failures are counted but not
            // described.
            if (e != null && firstError == null) firstError = e.userMessage()
        }
        viewModel.statusState.value = null
        viewModel.refresh()
        // Example: 5 paths with 3 successes gives failed = 2 and "Moved 3. 2 couldn't be removed."
        // followed by the first error text.
        val failed = paths.size - done
        val msg = if (failed == 0)
            "Moved $done to Trash \u2014 restore within 30 days"
        else
            "Moved $done. $failed couldn't be removed. ${firstError ?: ""}"
        onDone(msg, refs)
    }
}
