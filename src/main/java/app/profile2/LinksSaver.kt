/*
 * Sends the links object under a "links" key with the current profile to updateProfile, then
 * clears the saving flag and confirms with a snackbar.
 */
package app.profile2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.util.showMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

class LinksSaver(
    private val repository: LinkStore,
    private val profile: JsonObject,
    private val links: JsonObject,
    private val isSaving: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val snackbarState: SnackbarHostState,
) {
    suspend fun run() {
        val json = JsonObject(mapOf("links" to links))
        repository.updateProfile(profile, json)
        // Runs only after updateProfile returns, so the flag stays set while the update is
        // awaited.
        isSaving.value = false
        showMessage(scope, snackbarState, "Links saved")
    }
}
