/*
 * Draws one item row at a point: an optional accent dot, the wrapped label shifted right by
 * indent, and a right-aligned text when that text is not blank.
 */
package app.resume

import android.graphics.Canvas
import android.graphics.Paint
import android.text.StaticLayout
import android.text.TextPaint

internal class ItemLabelDrawer(private val showDot: Boolean, private val indent: Float, private val layout: StaticLayout, private val text: String, private val bounds: PdfTextLayouter, private val rightInset: Float, private val textPaint: TextPaint, private val palette: PdfExporter) : Function3<Canvas, Float, Float, Unit> {
    override fun invoke(canvas: Canvas, x: Float, y: Float) {
        if (showDot) canvas.drawCircle(x + 2.8f, y + 6f, 3.4f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = palette.accentColor })
        // Save and restore keep the translation confined to the label layout, so the right text
        // below uses plain page coordinates.
        canvas.save()
        canvas.translate(x + indent, y)
        layout.draw(canvas)
        canvas.restore()
        // The text starts rightInset - 8 left of the right edge; e.g. width 500 and inset 60 place
        // it at x + 448.
        if (!text.isBlank()) canvas.drawText(text, x + bounds.width - rightInset + 8f, y + 9.6f, textPaint)
    }
}
