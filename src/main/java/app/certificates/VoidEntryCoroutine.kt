/*
 * Voids one CPD entry through the cpd_entry_void RPC with no reason given. It then shows the RPC's
 * message or a default notice and increments the shared counter.
 */
package app.certificates

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.rpc.RpcParams
import app.ui.showSnackbar
import kotlinx.coroutines.CoroutineScope

/** Voids a CPD entry and refreshes the list. */
class VoidEntryCoroutine(
    val repo: CertificateRepository,
    val entryId: String,
    val holder: MutableState<Any?>,
    val scope: CoroutineScope,
    val host: SnackbarHostState,
    val context: MutableIntState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // If callRpc throws, the finally block still clears holder but the exception propagates,
        // so neither the snackbar nor the counter update runs.
        val message = try {
            repo.callRpc(
                "cpd_entry_void",
                RpcParams.of(
                    Pair("p_id", entryId),
                    Pair("p_reason", null)
                )
            )
        } finally {
            // The pending id is cleared whether the request succeeds or fails.
            holder.value = null
        }
        showSnackbar(scope, host, message ?: "Entry removed")
        // This runs after any returned result, so the counter is incremented even when message
        // holds an error text.
        context.intValue = context.intValue + 1
    }
}
