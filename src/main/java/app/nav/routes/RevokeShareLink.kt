/*
 * Builds a suspend block that calls the profile_card_share_revoke RPC for one share id and then
 * settles the caller's UI state. busy is reset in a finally, and pendingRevoke is cleared whether
 * the call succeeds or fails.
 */
package app.nav.routes

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.api.ApiError
import app.api.RestApi
import kotlinx.coroutines.CoroutineScope

/** Turn a link off, then report the outcome in the snackbar. */
fun revokeShareLink(
    repository: DriveRepository,
    id: String,
    busy: MutableState<Boolean>,
    pendingRevoke: MutableState<String?>,
    snackbar: SnackbarHostState?,
    refreshKey: MutableIntState,
): suspend CoroutineScope.() -> Unit = {
    val result = try {
        runCatching {
            repository.client.rest().rpc("profile_card_share_revoke", RestApi.params("p_id" to id))
        }
    } finally {
        busy.value = false
    }
    pendingRevoke.value = null
    if (result.isSuccess) {
        // Bumping refreshKey signals a reload of the list. Both snackbar steps are skipped when
        // snackbar is null.
        refreshKey.intValue += 1
        snackbar?.showSnackbar("Link turned off")
    }
    val error = result.exceptionOrNull()
    if (error != null && snackbar != null) {
        snackbar.showSnackbar(ApiError.messageFor(error))
    }
}
