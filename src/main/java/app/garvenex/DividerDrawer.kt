/*
 * Draws a horizontal rule in the renderer's accent colour below a label, as wide as widthMetrics,
 * for use as a (Canvas, x, y) callback.
 */
package app.garvenex

import android.graphics.Canvas
import android.graphics.Paint
import app.resume.editor.LabelBounds
import app.resume.editor.ResumePdfRenderer2

private class DividerDrawer(private val widthMetrics: LabelBounds, private val themeColorSource: ResumePdfRenderer2, private val menuExpanded: Int) : (Canvas, Float, Float) -> kotlin.Unit {
    override fun invoke(c: Canvas, x: Float, y: Float) {
        val end = x + widthMetrics.width
        val stroke = Paint()
        stroke.setColor(themeColorSource.accentColor)
        // Any value other than 0 gives the thicker, lower rule.
        when (menuExpanded) {
            // 1px tall rule, 2px below y.
            0 -> c.drawRect(x, y + 2f, end, y + 3f, stroke)
            // 1.2px tall rule, 3px below y.
            else -> c.drawRect(x, y + 3f, end, y + 4.2f, stroke)
        }
    }
}
