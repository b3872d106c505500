package app.offers

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import L0.b0_2

/**
 * Turns the photo at [captureUri] into a [ScannedDocument] and stores it in
 * [binding]. The captured file is then deleted on a best-effort basis.
 *
 * When nothing could be read, [errorMessage] gets a message so the user can
 * try again.
 */
suspend fun photoCaptureLoader(
    context: Context,
    binding: b0_2<ScannedDocument?>,
    captureUri: Uri,
    errorMessage: b0_2<String?>,
) {
    // The file is read on the IO dispatcher. A null result means nothing usable was read.
    val document = withContext(Dispatchers.IO) {
        imageFileLoader(context, captureUri)
    }
    // The result is stored before the capture is deleted.
    binding.value = document

    // Delete the original photo on a best-effort basis.
    // The result of delete is intentionally ignored.
    runCatching { context.contentResolver.delete(captureUri, null, null) }

    // This is checked after the delete, so the capture is removed whether or not reading
    // succeeded.
    if (binding.value == null) errorMessage.value = "Couldn't read the photo. Try again in good light."
}
