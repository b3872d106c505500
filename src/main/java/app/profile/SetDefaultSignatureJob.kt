/*
 * Makes one signature the default through the set_default_signature database RPC. It then clears
 * the in-progress marker. On success it refreshes the action handler and bumps a shared counter;
 * on failure it shows the error in a snackbar if a host exists.
 */
package app.profile

import app.actions2.ActionHandler
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import data.AppError
import data.Database
import kotlinx.coroutines.CoroutineScope
import util.ArgsExtractor

class SetDefaultSignatureJob(
    private val service: SignatureRepository,
    private val id: String,
    private val loadingState: MutableState<String?>,
    private val actionHandler: ActionHandler,
    private val context: MutableIntState,
    private val snackbarHost: SnackbarHostState?
) {
    suspend fun run(scope: CoroutineScope) {
                    val result = try {
                        runCatching<Unit> {
                            service.client.postgrest.rpc("set_default_signature", Database.params("p_id" to id))
                        }
                    } finally {
                        loadingState.value = null
                    }
                    if (result.isSuccess) {
                        // Refresh runs before the counter increment. Neither happens if the RPC
                        // threw.
                        actionHandler.refresh()
                        ArgsExtractor.increment(context, 1)
                    }
                    val e = result.exceptionOrNull() ?: return
                    // Without a host the failure is dropped silently.
                    val host = snackbarHost ?: return
                    host.showSnackbar(AppError.messageOf(e))
                }
}
