/*
 * Resizes a captured image's bytes on Dispatchers.Default, using the same request values as
 * compressDocumentImage, and stores the result as photo in the view model's state.
 */
package app.idcard

import app.capture.CapturedImage
import app.capture.ImageResizeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun compressSelfieImage(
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
    // Shares the photo field with compressDocumentImage, so whichever call finishes last decides
    // the stored bytes.
    context.state.update { it.copy(photo = compressedBytes) }
}
