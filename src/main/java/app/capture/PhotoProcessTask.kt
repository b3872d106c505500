/*
 * Turns a raw bitmap into JPEG bytes plus a face check and hands both to the callback. The pixel
 * work runs inside one Dispatchers.Default block and returns bytes and final size together. The
 * face check, clearing of the loading flag and callback then run back on the caller's context, in
 * that order.
 */
package app.capture

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.campaigns.ButtonBinder
import app.campaigns.EdgeDetector
import app.util.MathUtils
import java.io.ByteArrayOutputStream
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Processes a captured photo on a background thread: applies rotation, optionally
 * crops to the document edges, downscales, and compresses to JPEG. Passes the
 * resulting [CapturedImage] together with its face check to [onCaptured].
 */
internal suspend fun processPhoto(
    target: CaptureTarget?,
    isConnected: Boolean,
    onCaptured: (CapturedImage) -> Unit,
    bitmap: Bitmap,
    rotationDegrees: Int,
    captureMode: CaptureMode,
    docPrefs: DocumentCaptureSettings,
    analysisStateRef: State<AnalysisState?>,
    isLoadingRef: MutableState<Boolean>,
    qualityTipsRef: MutableState<FloatArray?>,
) {
    val encoded = withContext(Dispatchers.Default) {
        val oriented = if (rotationDegrees != 0) {
            val w = bitmap.width
            val h = bitmap.height
            // With filter on, a 90 or 270 degree turn swaps the size, so 4000x3000 becomes
            // 3000x4000.
            Bitmap.createBitmap(bitmap, 0, 0, w, h, Matrix().apply { postRotate(rotationDegrees.toFloat()) }, true)
        } else bitmap
        // Only document mode crops; other modes keep the whole oriented frame.
        val cropped = if (captureMode == CaptureMode.DOCUMENT) {
            val edgeRules = EdgeDetector.createRules(captureMode, oriented.width, oriented.height, docPrefs)
            val rect = EdgeDetector.detectBounds(edgeRules.area, 0.04f, oriented.width.toFloat(), oriented.height.toFloat())
            val left = MathUtils.roundToInt(rect.x)
            val top = MathUtils.roundToInt(rect.y)
            // Width and height are clamped to what remains past left and top. For example, left
            // 100 with a rounded width of 3000 on a 3000-wide frame gives 2900.
            Bitmap.createBitmap(
                oriented,
                left,
                top,
                min(oriented.width - left, MathUtils.roundToInt(rect.width)),
                min(oriented.height - top, MathUtils.roundToInt(rect.height)),
            )
        } else oriented
        val scaled = ButtonBinder.scaleBitmap(cropped, 1600)
        val out = ByteArrayOutputStream()
        scaled.compress(Bitmap.CompressFormat.JPEG, 88, out)
        // The reported size is taken from the scaled bitmap, so it matches the encoded JPEG rather
        // than the camera frame.
        Triple(out.toByteArray(), scaled.width, scaled.height)
    }

    val faceCheck = if (target != null) {
        EdgeDetector.buildFaceCheck(target, analysisStateRef.value, isConnected, ShotSource.CAMERA)
    } else {
        // Without a target, centering and size are both NEAR, turn is unknown, and the only tip
        // says the check failed.
        FaceCheckResult(
            isCameraSource = isConnected,
            shotSource = ShotSource.CAMERA,
            centering = CheckStatus.NEAR,
            size = CheckStatus.NEAR,
            turn = null,
            rotation = analysisStateRef.value,
            tips = listOf("We couldn't check this photo."),
        )
    }
    // Cleared just before the callback, on the caller's context rather than the background one.
    isLoadingRef.value = false
    // Quality tips are read from the state at this moment, after processing has finished.
    onCaptured(
        CapturedImage(
            data = encoded.first,
            faceCheck = faceCheck,
            qualityTips = qualityTipsRef.value,
            width = encoded.second,
            height = encoded.third,
        )
    )
}
