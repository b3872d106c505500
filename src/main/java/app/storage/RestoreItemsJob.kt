/*
 * Restores each trash id in turn, counting successes and keeping the first failure's user message.
 * It then clears the status, reloads both lists and sends one summary line to the callback.
 */
package app.storage

import app.ui.semantics.Formatters
import app.ui.semantics.userMessage

internal class RestoreItemsJob(private val viewModel: CleanupViewModel,
    private val ids: List<String>, private val onMessage: (String) -> Unit) {

    suspend fun run() {
        viewModel.statusState.value = "Restoring\u2026"
        var done = 0
        var firstError: String? = null
        for (id in ids) {
            runCatching { viewModel.repository.restoreFromTrash(id) }
                .onSuccess { done++ }
                .onFailure { if (firstError == null) firstError = it.userMessage() }
        }
        viewModel.statusState.value = null
        viewModel.refresh()
        val restored = firstError
        // Example: 4 ids with one failure give "Restored 3." plus that failure's text.
        val msg = if (restored == null) "Restored ${Formatters.plural(done, "item")}"
        else "Restored $done. ${restored}"
        onMessage(msg)
    }
}
