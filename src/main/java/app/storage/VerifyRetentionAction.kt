package app.storage

import app.data.functions.FunctionsClient
import app.rating.errorMessage

/**
 * Asks the id-verify function to remove ID photos past their retention date,
 * reports the outcome and refreshes either way.
 */
class VerifyRetentionAction(
    private val viewModel: StorageViewModel,
    private val onMessage: ShowToastAction,
) {
    suspend operator fun invoke() {
        // The failure is caught so the refresh below still runs. No progress text is set here.
        runCatching {
            viewModel.repository.client.functions()
                .invokeFunction("id-verify", FunctionsClient.jsonBody("action" to "kick"))
        }.onSuccess {
            onMessage("ID photos past their retention date are being removed. " +
                    "Your verification result stays.")
        }.onFailure { onMessage(it.errorMessage()) }
        // The lists reload after either outcome.
        viewModel.refresh()
    }
}
