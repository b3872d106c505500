package app.shield

import app.ai.chat.SupabaseRestClient
import kotlinx.coroutines.flow.update

/**
 * Explicit close. The held case is closed on the server, and then the local case is
 * cleared. Does nothing when no case is held.
 *
 * Reuses the enclosing class's members through [viewModel].
 *
 * @param viewModel the enclosing [ShieldViewModel], used to reach its members
 */
internal class ShieldCloseAction(private val viewModel: ShieldViewModel) {
    suspend fun run() {
        val current = viewModel.uiState.value.shield ?: return
        val rpc = viewModel.container.client()
        rpc.callRpc("shield_close", SupabaseRestClient.jsonObjectOf("p_case" to current.id))
        // The case is cleared only after the RPC returns. If the call throws, the case stays held
        // and the exception propagates to the caller.
        viewModel.uiState.update { it.copy(shield = null) }
    }
}
