/*
 * Handles a captured signature bitmap by setting a progress marker, encoding the image as PNG and
 * uploading it with its method and MIME type. It then resets the save flag, posts a success
 * message and reloads the signatures. Any error becomes a message in the signature state, and the
 * marker is cleared however the coroutine ends.
 */
package app.offers

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.ai.chat.toAppException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream

private class SignatureCaptureHandler(
    private val scope: CoroutineScope,
    private val statusState: MutableState<String?>,
    private val signatureState: MutableState<String?>,
    private val repository: OfferRepository,
    private val saveState: MutableState<Boolean>,
    private val loadingState: MutableState<String?>,
    private val reloadState: MutableState<Int>,
    private val vaultPath: String,
    private val signedUrlState: MutableState<Pair<String, String>?>,
    private val context: Context,
    private val progressState: MutableState<String?>,
    private val successState: MutableState<String?>,

) : (Bitmap, String, String?) -> Unit {
    override fun invoke(
        bmp: Bitmap,
        method: String,
        mime: String?,
    ) {
        // The "sig" marker stays set until the finally block clears it.
        statusState.value = "sig"
        // Clears any earlier error so a stale message does not linger.
        signatureState.value = null
        scope.launch {
            try {
                val out = ByteArrayOutputStream()
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
                val bytes = out.toByteArray()
                repository.jobsClient.saveSignature(bytes, method, mime)
                saveState.value = false
                loadingState.value = "Signature saved and set as default."
                // Runs only after a successful upload, because an upload failure jumps straight to
                // the catch.
                reloadSignatures(
                    repository, reloadState, vaultPath, signedUrlState, context,
                    progressState, successState,
                )
            } catch (e: Throwable) {
                signatureState.value = e.toAppException().message
            } finally {
                statusState.value = null
            }
        }
    }
}
