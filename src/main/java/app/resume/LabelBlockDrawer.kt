/*
 * Draws a section label at a point in one of two styles: selected puts a filled rounded accent box
 * behind the text, which is shifted right by 6, while unselected leaves plain text with an
 * underline.
 */
package app.resume

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.StaticLayout

internal class LabelBlockDrawer(private val selected: Boolean, private val bounds: PdfTextLayouter, private val textLayout: StaticLayout, private val palette: PdfExporter) : Function3<Canvas, Float, Float, Unit> {
    override fun invoke(canvas: Canvas, x: Float, y: Float) {
        val width = bounds.width
        val accent = palette.accentColor
        // The box reaches 2 above the text and 4 below its height, covering the full layouter
        // width.
        if (selected) canvas.drawRoundRect(RectF(x, y - 2f, x + width, y + textLayout.height + 4f), 4f, 4f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = accent })
        canvas.save()
        canvas.translate(x + (if (selected) 6f else 0f), y)
        textLayout.draw(canvas)
        canvas.restore()
        // Returning early keeps the selected style free of the underline.
        if (selected) return
        // The underline is 0.7 thick, starts 2 below the text's bottom, and spans the full width
        // at 40% accent alpha.
        val lineTop = y + textLayout.height + 2f
        val lineBottom = y + textLayout.height + 2.7f
        val lineLeft = x
        val lineRight = x + width
        canvas.drawRect(lineLeft, lineTop, lineRight, lineBottom, Paint().apply { color = PdfExporter.withAlpha(accent, 0.4f) })
    }
}
