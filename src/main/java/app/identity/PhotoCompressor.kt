package app.identity

import app.camera.CropJpegCoroutine
import app.camera.ProcessedPhoto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

// Re-encodes the captured photo (max side 900) off the main thread and stores the bytes in the state.
internal class PhotoCompressor(
    private val photoSource: ProcessedPhoto,
    private val viewModel: IdentityViewModel,
) {
    suspend fun compress() {
        val bytes =
            withContext(Dispatchers.Default) {
                CropJpegCoroutine(photoSource.jpeg, 0.92f, 0.80f, 900).invoke()
            }
        // The state changes only after encoding has finished.
        viewModel.state.update { it.copy(photoShot = bytes) }
    }
}
