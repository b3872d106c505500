/*
 * Uploads one picked file and reports the result. Because run suspends, it must be called from a
 * coroutine. On success it updates pendingSet and confirms through the haptic helper. Any
 * throwable is turned into error text instead.
 */
package app.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.data.remote.AppContainer
import app.ai.ui.HapticHelper
import upload.uploadDocument

/**
 * Saves a picked file through [uploadDocument], updates [pendingSet] and
 * reports the outcome in a snackbar.
 */
class SavePendingUploadJob(
    val container: AppContainer,
    val context: Context,
    val base64: ByteArray,
    val payload: String,
    val spec: String,
    val itemId: String,
    val pendingConfigure: HapticHelper,
    val onPostAnswers: SnackbarHostState?,
    val pendingSet: MutableState<Set<String>>,
) {
    suspend fun run() {
        val message = try {
            uploadDocument(container, context, base64, payload, spec, itemId)
            // This line runs only after uploadDocument returns normally, so a failed upload leaves
            // pendingSet unchanged.
            pendingSet.value = C7.L_2.f(pendingSet.value, itemId)
            pendingConfigure.confirm()
            "Saved. It uploads and attaches as soon as you're online."
        } catch (e: Throwable) {
            AppText.errorMessage(e)
        }
        // A null host drops the message silently, while the upload and set update still apply.
        onPostAnswers?.showSnackbar(message)
    }
}
