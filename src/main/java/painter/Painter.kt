/*
 * Base class for drawable content: subclasses give intrinsicSize and onDraw, and draw sets up
 * state before calling onDraw. Each draw checks alpha, color filter and layout direction against
 * the values last applied and acts only on changes. Alpha or a filter that a subclass will not
 * apply itself goes through a shared Paint used to draw an offscreen layer. The draw area is inset
 * to the requested size and restored afterwards, even when onDraw throws.
 */
package painter

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

abstract class Painter {
    private var alphaApplied: Float = DefaultAlpha
    /**
     * Created lazily, only once a layer is needed, and then reused across draws.
     */
    private var layerPaint: Paint? = null
    private var colorFilterApplied: ColorFilter? = null
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    /**
     * Set by the most recent alpha or filter fallback; it decides whether onDraw runs inside
     * saveLayer.
     */
    private var usingLayer: Boolean = false


    abstract val intrinsicSize: Size
    protected abstract fun DrawScope.onDraw()

    open fun applyAlpha(alpha: Float): Boolean  = false
    open fun applyColorFilter(colorFilter: ColorFilter?): Boolean = false
    open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection) {}

    fun DrawScope.draw(size: Size, alpha: Float, colorFilter: ColorFilter?) {
        // Update alpha if necessary
        if (alphaApplied != alpha) {
            // A false return from the hook means the subclass ignores alpha, so the layer paint
            // carries it.
            if (!applyAlpha(alpha)) {
                // Full opacity needs no layer, so only an existing paint is reset.
                if (alpha == 1.0f) {
                    layerPaint?.alpha = alpha
                    usingLayer = false
                } else {
                    val layer = layerPaint ?: Paint().also { layerPaint = it }
                    layer.alpha = alpha
                    usingLayer = true
                }
            }
            alphaApplied = alpha
        }
        // Update colorFilter if necessary
        if (colorFilterApplied != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                // A null filter needs no layer, so only an existing paint is cleared.
                if (colorFilter == null) {
                    layerPaint?.colorFilter = null
                    usingLayer = false
                } else {
                    val layer = layerPaint ?: Paint().also { layerPaint = it }
                    layer.colorFilter = colorFilter
                    usingLayer = true
                }
            }
            colorFilterApplied = colorFilter
        }
        // Update LayoutDirection if necessary
        val layoutDirection = this.layoutDirection
        // The local name shadows the field: this compares the painter's stored direction with the
        // DrawScope's current one.
        if (this@Painter.layoutDirection != layoutDirection) {
            onLayoutDirectionChanged(layoutDirection)
            this@Painter.layoutDirection = layoutDirection
        }
        // Shrink the drawing area to the requested size, anchored at the top-left corner
        val widthChange = this@draw.size.width - size.width
        val heightChange = this@draw.size.height - size.height
        drawContext.transform.inset(0.0f, 0.0f, widthChange, heightChange)
        try {
            // Nothing is drawn at zero alpha or an empty size, but the finally block still undoes
            // the insets.
            if (alpha > 0 && size.width > 0f && size.height > 0f) {
                if (usingLayer) {
                    val paint = layerPaint ?: Paint().also { layerPaint = it }
                    // The layer is bounded by the requested size, so its paint applies alpha and
                    // the filter to the whole drawn content at once.
                    drawContext.canvas.saveLayer(
                        Rect(Offset.Zero, size), paint
                    )
                    try {
                        onDraw()
                    } finally {
                        // Restoring in finally keeps the canvas save stack balanced if onDraw
                        // throws.
                        drawContext.canvas.restore()
                    }
                } else {
                    onDraw()
                }
            }
        } finally {
            // Negated insets restore the original bounds so later drawing in this scope is not
            // clipped.
            drawContext.transform.inset(-0.0f, -0.0f, -widthChange, -heightChange)
        }
    }
}
