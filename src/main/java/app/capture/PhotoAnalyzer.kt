/*
 * Acts as the capture analyzer. Each frame becomes a bitmap on the calling thread, the frame is
 * released at once, and the bitmap and its rotation go to processPhoto in a coroutine on scope,
 * along with the shared loading, analysis and tips state. On an error, a coroutine builds
 * CertifyRepository from the loading and error state.
 */
package app.capture

import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.MutableState
import app.assess.ui.toBitmap
import app.jobs.ui.ImageAnalysisAnalyzer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Converts a captured camera image to a bitmap, closes the image and hands the
 * bitmap to [processPhoto]; capture errors are reported through [captureErrorRef].
 */
class PhotoAnalyzer(
    private val scope: CoroutineScope,
    private val target: CaptureTarget?,
    private val isCameraSource: Boolean,
    private val onCaptured: (CapturedImage) -> Unit,
    private val captureMode: CaptureMode,
    private val documentCaptureSettings: DocumentCaptureSettings,
    private val analysisStateRef: MutableState<AnalysisState?>,
    private val isLoadingRef: MutableState<Boolean>,
    private val qualityTipsRef: MutableState<FloatArray?>,
    private val captureErrorRef: MutableState<String?>,
) : ImageAnalysisAnalyzer() {

    override fun analyze(image: ImageProxy) {
        // Read while the proxy is still open; the bitmap is not rotated here, because processPhoto
        // applies the rotation.
        val rotationDegrees = image.imageInfo.rotationDegrees
        val bitmap = try {
            image.toBitmap()
        } finally {
            // Runs even if toBitmap throws, so the frame is always released; a throw then skips
            // the launch.
            image.close()
        }
        scope.launch {
            processPhoto(
                target, isCameraSource, onCaptured, bitmap, rotationDegrees,
                captureMode, documentCaptureSettings, analysisStateRef, isLoadingRef, qualityTipsRef,
            )
        }
    }

    override fun onError(e: ImageCaptureException) {
        scope.launch {
            CertifyRepository(isLoadingRef, captureErrorRef)
        }
    }
}
