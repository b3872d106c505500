/*
 * Draws one bullet glyph in the accent color, placed from the layouter's left edge plus offsetX,
 * with its baseline at offsetY + 8.8.
 */
package app.resume

import android.graphics.Canvas

internal class BulletDrawer(private val bounds: PdfTextLayouter, private val offsetX: Float, private val offsetY: Float, private val palette: PdfExporter) : Function1<Canvas, Unit> {
    override fun invoke(canvas: Canvas) {
        canvas.drawText("•", bounds.left + offsetX + 1f, offsetY + 8.8f, palette.newPaint(9.4f, palette.accentColor, true))
    }
}
