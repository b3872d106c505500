package app.settings

import app.ai.chat.ChatException
import kotlinx.coroutines.flow.update

/** Run a settings mutation, reloading on success and surfacing the outcome. */
private suspend fun safeAction(
    viewModel: SettingsViewModel,
    reload: () -> Unit,
    block: suspend () -> Unit,
    okMessage: String
) {
    val result = runCatching { block() }
    // saving is cleared either way, and message holds the error text or okMessage.
    viewModel.uiState.update {
        it.copy(
            saving = false,
            message = result.exceptionOrNull()?.let { e -> ChatException.describe(e) } ?: okMessage
        )
    }
    // Reload runs only on success.
    if (result.isSuccess) reload()
}
