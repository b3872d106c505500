/*
 * Removes an old avatar through the repository, announces the removal, and then clears the loading
 * state.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.campaigns.launchProfileAction
import app.ui.lists.LetterRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

internal class PhotoRemoveTask(
    private val repo: ProfileRepository,
    private val photo: JsonObject,
    private val scope: CoroutineScope,
    private val letters: LetterRepository,
    private val loadingState: MutableState<AddressPhone?>,
) {
    internal suspend fun run() {
        try {
            repo.deleteOldAvatar(photo)
            launchProfileAction(scope, letters, "Photo removed")
        } finally {
            loadingState.value = null
        }
    }
}
