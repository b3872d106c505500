package app.teltanex

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import app.ai.chat.SupabaseRestClient as RestClient
import app.rating.errorMessage

/**
 * Turns a card share link off with the `profile_card_share_revoke` RPC
 * and reports the outcome in a snackbar.
 */
class RevokeCardShareJob(
    private val repository: ShareCardRepository,
    private val shareId: String,
    private val snackbar: SnackbarHostState?,
    private val refresh: MutableIntState,
) {

    suspend fun revoke() {
        try {
            repository.client.restClient().callRpc(
                "profile_card_share_revoke",
                RestClient.params("p_id" to shareId),
            )
        } catch (e: Throwable) {
            // With no snackbar host, the failure is not shown.
            snackbar?.showSnackbar(e.errorMessage())
            // Returning here skips the refresh, so the list is not reloaded after a failed revoke.
            return
        }

        // The refresh comes first because showSnackbar suspends until the snackbar is dismissed.
        refresh.intValue += 1

        snackbar?.showSnackbar("Link turned off")
    }
}
