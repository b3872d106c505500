/*
 * Converts a camera frame into JPEG bytes through a single scale-and-rotate Matrix, then recycles
 * the bitmaps it created.
 */
package app.ui3

import android.graphics.Bitmap
import android.graphics.Matrix
import app.analytics.ImageDecoder
import app.camerax.usecase.ImageProxy
import java.io.ByteArrayOutputStream
import kotlin.math.max

/** Scales the frame to 320 px wide, applies its rotation and encodes it as JPEG. */
fun ImageProxy.toJpegBytes(): ByteArray {
    val bitmap = ImageDecoder.toBitmap(this)
    val target = 320
    // max(1, …) avoids dividing by zero, and a 640 px wide frame gives 0.5. Scaling comes before
    // rotation, so after a 90° turn the 320 px becomes the height.
    val factor = target.toFloat() / max(1, bitmap.width)
    val matrix = Matrix().apply {
        postScale(factor, factor)
        postRotate(imageInfo.rotationDegrees.toFloat())
    }
    val scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    val out = ByteArrayOutputStream()
    return out.use {
        scaled.compress(Bitmap.CompressFormat.JPEG, 70, it)
        it.toByteArray()
    }.also {
        // createBitmap can return the source itself for an identity matrix, which is why the two
        // are compared first.
        if (scaled !== bitmap) scaled.recycle()
        bitmap.recycle()
    }
}
