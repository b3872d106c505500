/*
 * Loads a picked photo through ProcessPhotoCoroutine on the Default dispatcher and reports the
 * outcome into state. On success the result goes to resultState, and on failure a fixed message
 * goes to errorState; loadingState is cleared in both cases.
 */
package app.camera

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoLoader(private val context: Context, private val uri: Uri, private val mode: CaptureMode,
    private val placement: CameraController, private val loadingState: MutableState<Boolean>, private val resultState: MutableState<ProcessedPhoto?>,
    private val errorState: MutableState<String?>) {
    suspend operator fun invoke() {
        // Any failure while processing, other than cancellation, becomes the error message rather than propagating.
        val outcome = runCatching {
            withContext(Dispatchers.Default) { ProcessPhotoCoroutine(context, uri, mode, placement)() }
        }
        // runCatching also catches CancellationException, so it is rethrown here to let
        // cancellation propagate, which leaves loadingState untouched.
        outcome.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        loadingState.value = false
        if (outcome.isSuccess) {
            resultState.value = outcome.getOrNull()
        }
        if (outcome.exceptionOrNull() != null) {
            errorState.value = "We couldn't open that photo. Try another one."
        }
    }
}
