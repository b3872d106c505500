package app.storage

import app.rating.errorMessage

/**
 * Moves each of [paths] in [tableName] to Trash, showing progress. Only the
 * first error is kept for the summary. [onDone] gets the summary and the
 * non-null results of the moves that worked.
 */
class MoveToTrashAction(
    private val paths: List<String>,
    private val viewModel: StorageViewModel,
    private val onDone: (summary: String, paths: List<String>) -> Unit,
    private val tableName: String,
) {
    suspend operator fun invoke() {
        var moved = 0
        val removed = mutableListOf<String>()
        var lastError: String? = null
        paths.forEachIndexed { i, path ->
            viewModel.state.value = "Removing ${i + 1} of ${paths.size}…"
            runCatching { viewModel.repository.deleteDocument(path, tableName) }
                .onSuccess {
                    // Every success counts, even when the result is null and nothing joins
                    // removed.
                    moved++
                    it?.let(removed::add)
                }
                .onFailure { if (lastError == null) lastError = it.errorMessage() }
        }
        // Progress text is cleared and lists reloaded before onDone, whatever the outcome.
        viewModel.state.value = null
        viewModel.refresh()
        // Example: 5 paths with 3 moved gives "Moved 3. 2 couldn't be removed." followed by the
        // first error.
        val summary = when {
            paths.size - moved == 0 ->
                "Moved $moved to Trash — restore within 30 days"
            else ->
                "Moved $moved. ${paths.size - moved} couldn't be removed. " +
                    lastError.orEmpty()
        }
        onDone(summary, removed)
    }
}
