/*
 * Paints a thin vertical accent rule at 30% alpha, 0.8 wide, at x = 40 + offsetX, running down to
 * y 802.
 */
package app.resume

import android.graphics.Canvas
import android.graphics.Paint

internal class DividerLineDrawer(private val top: Float, private val offsetX: Float, private val theme: PdfExporter) : Function2<Canvas, Int, Unit> {
    override fun invoke(cv: Canvas, pg: Int) {
        // Only page 0 starts the rule at top; every later page starts it at 40.
        val y = if (pg == 0) top else 40f
        val x = 40f + offsetX
        cv.drawRect(x, y, x + 0.8f, 802f, Paint().apply { color = PdfExporter.withAlpha(theme.accentColor, 0.3f) })
    }
}
