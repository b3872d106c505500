/*
 * Turns a captured bitmap into JPEG bytes. It rotates by the given degrees, crops to the document
 * frame in DOCUMENT mode, scales with a 1600 limit and compresses, then returns the bytes with the
 * final width and height. Each step replaces source, so later steps measure the already rotated or
 * cropped image.
 */
package app.camera

import android.graphics.Bitmap
import android.graphics.Matrix
import app.analytics.CaptureScreens
import app.analytics.FaceGuideCalculator
import java.io.ByteArrayOutputStream
import kotlin.math.roundToInt

class BitmapPreparer(private val bitmap: Bitmap, private val rotation: Int, private val mode: CaptureMode, private val placement: CameraController) {
    suspend operator fun invoke(): Triple<ByteArray, Int, Int> {
        var source: Bitmap = bitmap
        if (rotation != 0) {
            // Skipped at zero rotation, so no copy is made then; the matrix rotates by rotation
            // degrees and true turns on filtering.
            source = Bitmap.createBitmap(source, 0, 0, source.width, source.height, Matrix().apply { postRotate(rotation.toFloat()) }, true)
        }
        if (mode == CaptureMode.DOCUMENT) {
            // Crop to the expanded document frame, kept inside the bitmap.
            val frame = FaceGuideCalculator.computeFrame(mode, source.width, source.height, placement)
            val expanded = FaceGuideCalculator.expandRect(frame.bounds, 0.04f, source.width.toFloat(), source.height.toFloat())
            val x = expanded.x.roundToInt()
            val y = expanded.y.roundToInt()
            // The minOf caps keep the crop inside the right and bottom edges after rounding. For
            // example, width 1000, x 960 and w 60 give a crop width of 40.
            source = Bitmap.createBitmap(source, x, y,
                minOf(source.width - x, expanded.w.roundToInt()),
                minOf(source.height - y, expanded.h.roundToInt()))
        }
        val scaled: Bitmap = CaptureScreens.scaleBitmap(source, 1600)
        val stream = ByteArrayOutputStream()
        scaled.compress(Bitmap.CompressFormat.JPEG, 88, stream)
        return Triple(stream.toByteArray(), scaled.width, scaled.height)
    }
}
