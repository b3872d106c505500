/*
 * Adapts an Android Bitmap to Image: width and height come straight from the bitmap, draw places
 * it at the canvas origin with no paint, and size reports its byte count.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas

data class BitmapImage(
    val bitmap: Bitmap,
    val shareable: Boolean,
) : Image {

    override val size: Long
        get() {
            // A recycled bitmap has no valid pixels, so size throws IllegalStateException for it.
            check(!bitmap.isRecycled) {
                "Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}"
            }

            try {
                return bitmap.allocationByteCount.toLong()
            } catch (_: Exception) {
                // Estimates the size when allocationByteCount throws, as pixels times bytes per
                // config, e.g. 100x50 RGB_565 gives 10000 bytes; unlisted configs count 4 bytes.
                val pixelSize = bitmap.width * bitmap.height
                val bytesPerPixel = when (bitmap.config) {
                    Bitmap.Config.ALPHA_8 -> 1
                    Bitmap.Config.RGB_565 -> 2
                    Bitmap.Config.ARGB_4444 -> 2
                    Bitmap.Config.RGBA_F16 -> 8
                    else -> 4
                }
                return (pixelSize * bytesPerPixel).toLong()
            }
        }

    override val width: Int
        get() = bitmap.width

    override val height: Int
        get() = bitmap.height

    override fun isShareable(): Boolean = shareable

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }
}
