/*
 * Runs a profile photo upload as a suspend function object; the CoroutineScope argument is not
 * used. repo.uploadAvatar is wrapped in runCatching, and the outcome drives the handler, a
 * snackbar message and, on success only, a refresh of the item actions.
 */
package app.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.screens.ItemActions
import app.api.ApiError
import app.pipeline.ScreenScope
import app.ui.showMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/** Uploads a new profile photo and reports the outcome; the pending photo is always cleared afterwards. */
internal class PhotoUploadCoroutine(
    private val repo: ProfileRepository,
    private val profile: JsonObject?,
    private val photoBytes: ByteArray,
    private val handler: ActionHandler,
    private val hasPhotoFlag: Boolean,
    private val actions: ItemActions,
    private val kind: ScreenScope,
    private val snackbar: SnackbarHostState,
    private val uploadingState: MutableState<ByteArray?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            val result = runCatching { repo.uploadAvatar(profile, photoBytes) }
            result.onSuccess {
                handler.complete()
                // With hasPhotoFlag set, the success message also asks the user to re-verify their
                // ID.
                showMessage(kind, snackbar, if (hasPhotoFlag) "Photo updated. Re-verify your ID from Acme Account." else "Photo updated")
                actions.refresh()
            }
            result.onFailure {
                handler.fail()
                // ApiError.from turns the caught Throwable into the message shown.
                showMessage(kind, snackbar, ApiError.from(it).message)
            }
        } finally {
            // Being in finally, this clears the pending photo even if the handler, showMessage or
            // refresh throws.
            uploadingState.value = null
        }
    }
}
