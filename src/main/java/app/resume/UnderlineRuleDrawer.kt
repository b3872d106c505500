/*
 * Draws a horizontal accent bar across the layouter's width from the given point. Variant 0 draws
 * it 1.2 thick starting 3 below y; any other variant draws it 1 thick starting 2 below y.
 */
package app.resume

import android.graphics.Canvas
import android.graphics.Paint

internal class UnderlineRuleDrawer(private val bounds: PdfTextLayouter, private val palette: PdfExporter, private val variant: Int = 0) : Function3<Canvas, Float, Float, Unit> {
    override fun invoke(canvas: Canvas, x: Float, y: Float) {
        val width = bounds.width
        val accent = palette.accentColor
        when (variant) {
            0 -> canvas.drawRect(x, y + 3f, x + width, y + 4.2f, Paint().apply { color = accent })
            else -> canvas.drawRect(x, y + 2f, x + width, y + 3f, Paint().apply { color = accent })
        }
    }
}
