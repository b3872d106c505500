/*
 * Finishes an analyzed capture. It prepares JPEG bytes on the Default dispatcher with
 * BitmapPreparer, then attaches quality feedback and the current values. Finally it clears the
 * analyzing flag and hands a ProcessedPhoto to onResult.
 */
package app.camera

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.analytics.FaceGuideCalculator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoAnalyzer(private val checks: Checks?, private val faces: Boolean, private val onResult: Function1<ProcessedPhoto, Unit>,
    private val bitmap: Bitmap, private val rotation: Int, private val mode: CaptureMode,
    private val placement: CameraController, private val photoState: MutableState<PhotoStats>, private val analyzing: MutableState<Boolean>,
    private val valuesState: MutableState<FloatArray>) {
    suspend operator fun invoke() {
        val prepared = withContext(Dispatchers.Default) { BitmapPreparer(bitmap, rotation, mode, placement)() }
        val stats = photoState.value
        // Without checks, the fallback quality uses NEAR for both levels and a single fixed
        // message. stats is read only after preparation finishes.
        val quality = if (checks != null) FaceGuideCalculator.buildFeedback(checks, stats, faces, SelfieSource.CAMERA)
        else CaptureQuality(faces, SelfieSource.CAMERA, QualityLevel.NEAR, QualityLevel.NEAR, null, stats, listOf("We couldn't check this photo."))
        // analyzing is cleared just before onResult runs, and stays set if preparation throws.
        analyzing.value = false
        onResult(ProcessedPhoto(prepared.first, quality, valuesState.value, prepared.second, prepared.third))
    }
}
