/*
 * Sends the links object to the repository as a one-key links object next to the profile payload.
 * It then clears the saving flag and shows "Links saved".
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.campaigns.launchProfileAction
import app.ui.lists.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class SaveLinksJob(
    private val repository: ProfileRepository,
    private val payload: kotlinx.serialization.json.JsonObject,
    private val links: kotlinx.serialization.json.JsonObject,
    private val isSaving: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val snackbarHost: SnackbarHostState,
) {
    suspend operator fun invoke() {
        // The second object carries only the links key. If updateProfile throws, invoke exits
        // before the flag reset and the snackbar call.
        repository.updateProfile(payload, kotlinx.serialization.json.JsonObject(mapOf("links" to links)))
        isSaving.value = false
        launchProfileAction(scope, snackbarHost, "Links saved")
    }
}
