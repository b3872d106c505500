/*
 * Calls the "id-verify" function through the repository's client with an action body. It shows a
 * fixed notice on success or the error's user message on failure.
 */
package app.storage

import app.api.EdgeFunctions
import app.ui.semantics.userMessage

internal class RetentionPurgeJob(private val viewModel: CleanupViewModel,
    private val toast: StorageToastHandler) {

    suspend fun run() {
        runCatching {
                viewModel.repository.client
                    .functions().call("id-verify", EdgeFunctions.body("action" to "kick"))
            }
            .onSuccess {
                toast("ID photos past their retention date are being removed. " +
                        "Your verification result stays.")
            }
            .onFailure { toast(it.userMessage()) }
        // Reached after either outcome, because runCatching holds the failure instead of throwing
        // it.
        viewModel.refresh()
    }
}
