package app.capture

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads a picked photo in the background and publishes either the image or an error message. */
internal suspend fun loadPhoto(
    context: Context,
    uri: Uri,
    captureMode: CaptureMode,
    documentCaptureSettings: DocumentCaptureSettings,
    isLoadingRef: MutableState<Boolean>,
    capturedImageRef: MutableState<CapturedImage?>,
    captureErrorRef: MutableState<String?>,
) {
    // Any failure while loading, other than cancellation, becomes the error message below.
    val result = runCatching {
        withContext(Dispatchers.Default) {
            InterceptPromptAsPermissionRequestLambda(context, uri, captureMode, documentCaptureSettings)
        }
    }
    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    // Loading is cleared on success and on failure alike.
    isLoadingRef.value = false
    result.onSuccess { capturedImageRef.value = it }
    result.onFailure { captureErrorRef.value = "We couldn't open that photo. Try another one." }
}
