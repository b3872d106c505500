/*
 * Draws a sub-rectangle of an ImageBitmap, stretched to whatever size Painter.draw gives onDraw.
 * It takes alpha and color filter itself by overriding the apply hooks, so the base class never
 * needs an offscreen layer for them. Equality and hashing cover the image, source region and
 * filter quality, but not alpha or color filter.
 */
package painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlin.math.roundToInt

class BitmapPainter(
    private val image: ImageBitmap,
    private val srcOffset: IntOffset,
    private val srcSize: IntSize,
) : Painter() {

    init {
        // Throws IllegalArgumentException for a negative offset or size, or a region wider or
        // taller than the whole image.
        require(srcOffset.x >= 0 && srcOffset.y >= 0 &&
            srcSize.width >= 0 && srcSize.height >= 0 &&
            srcSize.width <= image.width && srcSize.height <= image.height
        )
    }

    /**
     * The intrinsic size is the source region, so a 40x30 region reports 40x30 whatever the
     * bitmap's full size.
     */
    private val dstSize = srcSize
    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null
    private var filterQuality: FilterQuality = FilterQuality.Low

    /**
     * Returning true tells Painter.draw that alpha is handled here, so no layer is made for it.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    /**
     * Stored and passed to drawImage on each draw; null draws without a filter.
     */
    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false

        // Alpha and color filter are left out, so two painters with different alpha still compare
        // equal.
        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false

        return true
    }

    override val intrinsicSize: Size
        get() = dstSize.toSize()

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    /**
     * The destination is the scope size rounded to whole pixels, so a 99.6 by 50.4 area gives 100
     * by 50 and the region is stretched to fill it.
     */
    override fun DrawScope.onDraw() {
        drawImage(
            image,
            srcOffset,
            srcSize,
            dstSize = IntSize(
                this@onDraw.size.width.roundToInt(),
                this@onDraw.size.height.roundToInt()
            ),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality,
        )
    }

    override fun toString(): String {
        // The else branch covers FilterQuality values other than the four named here.
        val qualityString = when (filterQuality) {
            FilterQuality.None -> "None"
            FilterQuality.Low -> "Low"
            FilterQuality.Medium -> "Medium"
            FilterQuality.High -> "High"
            else -> "Unknown"
        }
        return "BitmapPainter(image=$image, srcOffset=$srcOffset, srcSize=$srcSize, " +
            "filterQuality=$qualityString)"
    }
}
