package app.shield

import app.ai.chat.ChatException
import app.ui.failureMessage
import kotlinx.coroutines.flow.update

/**
 * Runs a suspending mutation/RPC. Any thrown failure is posted to `uiState.msg` as a user
 * message. The busy marker is cleared afterwards, whether or not the action succeeded.
 */
internal class ShieldActionRunner(
    private val action: suspend () -> Unit,
    private val viewModel: ShieldViewModel,
) {
    /**
     * Busy is cleared on success and after any caught failure alike, so the marker never stays
     * set.
     */
    suspend fun run() {
        try {
            action()
        } catch (t: Throwable) {
            // The false flag marks this as a failure message, matching the other Shield actions.
            viewModel.uiState.update { it.copy(msg = false to ChatException.failureMessage(t)) }
        }
        viewModel.uiState.update { it.copy(busy = null) }
    }
}
