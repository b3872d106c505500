/*
 * Deletes the profile photo described by the profile JSON, then passes a confirmation message to
 * showMessage.
 */
package app.profile2

import app.ui.showMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import androidx.compose.material3.SnackbarHostState

/**
 * Handles photo removal action.
 */
class PhotoRemovalHandler(
    private val profileSource: ProfileRepository,
    private val profileJson: JsonObject,
    private val scope: CoroutineScope,
    private val snackbarHost: SnackbarHostState,
) {

    suspend fun remove() {
        profileSource.deletePhoto(profileJson)
        // Reached only if deletePhoto returns without throwing, so a failed delete shows no
        // message.
        showMessage(scope, snackbarHost, "Photo removed")
    }
}
