/*
 * Sends the language list to the repository as a one-key languages object next to the profile
 * payload. It then clears the saving flag and shows "Languages saved".
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.campaigns.launchProfileAction
import app.ui.lists.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class SaveLanguagesJob(
    private val repository: ProfileRepository,
    private val payload: kotlinx.serialization.json.JsonObject,
    private val languages: kotlinx.serialization.json.JsonArray,
    private val isSaving: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val snackbarHost: SnackbarHostState,
) {
    suspend operator fun invoke() {
        // The second object carries only the languages key. If updateProfile throws, the exception
        // leaves invoke, so the flag stays set and no message appears.
        repository.updateProfile(payload, kotlinx.serialization.json.JsonObject(mapOf("languages" to languages)))
        isSaving.value = false
        launchProfileAction(scope, snackbarHost, "Languages saved")
    }
}
