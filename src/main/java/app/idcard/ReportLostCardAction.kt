/*
 * Returns a suspend block that calls the "report_lost_id_card" RPC inside runCatching. On success
 * it bumps the shared counter and confirms in a snackbar. On failure it shows
 * IdCardRepository.toUserMessage's text instead.
 */
package app.idcard

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import app.network.rpc
import kotlinx.coroutines.CoroutineScope

// On success the card is reloaded so the newly issued one shows.
internal fun ReportLostCardAction(
    repo: IdCardRepository, snackbarHost: SnackbarHostState?, resultState: MutableIntState,
): suspend CoroutineScope.() -> Unit = {
    runCatching { repo.api.client().rpc("report_lost_id_card") }.onSuccess {
        // Bumped before the snackbar because showSnackbar suspends until the snackbar is
        // dismissed.
        resultState.intValue += 1
        snackbarHost?.showSnackbar("New card issued. The old one no longer works.")
    }.onFailure { e ->
        snackbarHost?.showSnackbar(IdCardRepository.toUserMessage(e))
    }
}
