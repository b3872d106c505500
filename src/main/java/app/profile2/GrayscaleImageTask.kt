/*
 * Converts encoded image bytes into a two-tone ink image and re-encodes it with BitmapCompressor,
 * returning null when the bytes cannot be decoded. The image is first capped at 1400 px on its
 * longer side. It is then copied into a mutable ARGB_8888 bitmap and each pixel is recoloured in
 * place.
 */
package app.profile2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlin.math.max
import kotlin.math.min

class GrayscaleImageTask(private val bytes: ByteArray) {
    fun execute(): ByteArray? {
        val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        val maxDim = max(decoded.width, decoded.height)
        // For a 2800x2100 photo, maxDim is 2800 and scale is 0.5, giving 1400x1050. Smaller images
        // get scale 1 and are used unscaled.
        val scale = min(1f, 1400f / maxDim)
        val resized = if (scale < 1f) {
            Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt(), (decoded.height * scale).toInt(), true)
        } else {
            decoded
        }
        val copy = resized.copy(Bitmap.Config.ARGB_8888, true)
        val pixels = IntArray(copy.width * copy.height)
        copy.getPixels(pixels, 0, copy.width, 0, 0, copy.width, copy.height)
        for ((i, p) in pixels.withIndex()) {
            val r = (p shr 16) and 0xFF
            val g = (p shr 8) and 0xFF
            val b = p and 0xFF
            // The integer weights add up to 1000, so gray stays within 0..255. Gray values of 170
            // or more become transparent.
            val gray = (b * 114 + (g * 587 + r * 299)) / 1000
            // Dark pixels become the ink colour, everything else turns transparent
            pixels[i] = if (gray < 170) 0xFF111827.toInt() else 0
        }
        copy.setPixels(pixels, 0, copy.width, 0, 0, copy.width, copy.height)
        return BitmapCompressor.compressBitmap(copy)
    }
}
