/*
 * Writes the profile payload with extra fields through the repository. It then reports success to
 * the action handler, clears the saving flag and shows a snackbar whose text depends on
 * savedLocally.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.campaigns.launchProfileAction
import app.ui.lists.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

class SaveProfileJob(
    private val repository: ProfileRepository,
    private val payload: JsonObject,
    private val extra: JsonObject,
    private val progress: ActionHandler,
    private val savedLocally: Boolean,
    private val isSaving: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val snackbarHost: SnackbarHostState,
) {
    suspend operator fun invoke() {
        // onSuccess, the flag reset and the message run only after updateProfile returns. A throw
        // skips all three, and progress never hears onFailure.
        repository.updateProfile(payload, extra)
        progress.onSuccess()
        isSaving.value = false
        val msg = if (savedLocally) "Saved" else "Saved on your phone — syncs when you're online"
        launchProfileAction(scope, snackbarHost, msg)
    }
}
