/*
 * Crops a selfie JPEG on the Default dispatcher and then writes it into the view model's state.
 * The compare-and-set is retried until no concurrent update slips in between the read and the
 * write.
 */
package app.identity

import app.camera.ProcessedPhoto
import app.camera.cropJpeg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun resizeSelfie(
    selfie: ProcessedPhoto,
    viewModel: IdentityViewModel,
) {
    val resized = withContext(Dispatchers.Default) {
        cropJpeg(
            jpegBytes = selfie.jpeg,
            expansionFactor = 0.92f,
            verticalOffset = 0.8f,
            targetSide = 900,
        )
    }
    while (true) {
        val current = viewModel.state.value
        if (viewModel.state.compareAndSet(
                current,
                current.copy(selfie = resized),
            )
        ) {
            break
        }
    }
}
