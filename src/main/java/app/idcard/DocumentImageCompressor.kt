/*
 * Resizes a captured image's bytes on Dispatchers.Default, so the caller's thread is not held, and
 * stores the result as photo in the view model's state.
 */
package app.idcard

import app.capture.CapturedImage
import app.capture.ImageResizeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun compressDocumentImage(
    capturedImage: CapturedImage,
    context: IdentityViewModel,
) {
    val compressedBytes =
        withContext(Dispatchers.Default) {
            ImageResizeUtils.resizeToAspectRatioMaxSize(
                ImageResizeRequest(
                    bytes = capturedImage.bytes,
                    aspectRatio = 0.92f,
                    minAspectRatio = 0.8f,
                    maxDimension = 900,
                ),
            )
        }
    // Overwrites any earlier photo; compressSelfieImage writes the same field, so the later call
    // wins.
    context.state.update { it.copy(photo = compressedBytes) }
}
