/*
 * Saves one government ID through the repository and maps the outcome. On success it clears the
 * loading flag, increments the attempt count, shows a snackbar and returns null. On failure it
 * returns ActionResult.toFailure of the error.
 */
package app.records

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

class SaveIdContinuation(
    private val repository: IdentityRepository,
    private val snackbarHost: SnackbarHostState?,
    private val loadingState: MutableState<Boolean>,
    private val attemptCount: MutableState<Int>,
) {
    suspend fun invoke(
        id: String,
        typeCode: String,
        masked: String,
        nameOnId: String,
        issuedOn: String,
    ): Any? {
        val result = runCatching {
            repository.saveGovId(
                id, typeCode, masked,
                nameOnId, issuedOn,
            )
        }
        // The last-digits note appears only when stored_full is explicitly false; otherwise the
        // suffix is "(encrypted)". showSnackbar suspends until the snackbar is dismissed, so null
        // is returned after that.
        return result.fold(onSuccess = { data: JsonObject ->
            loadingState.value = false
            attemptCount.value++
            snackbarHost?.showSnackbar(
                "${getString("name", data) ?: "ID"} saved as ${getString("masked", data) ?: ""}${if (getBoolean("stored_full", data) == false) " (only the last digits are kept)" else " (encrypted)"}"
            )
            null
        }, onFailure = { ActionResult.toFailure(it) })
    }
}
