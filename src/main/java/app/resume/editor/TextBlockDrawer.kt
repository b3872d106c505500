/*
 * Draws one text label at a given position, either on a rounded accent box or with a faint accent
 * underline. The width of the box or underline comes from bounds, not from the layout.
 */
package app.resume.editor

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.StaticLayout

private class TextBlockDrawer(val highlighted: Boolean, val bounds: LabelBounds, val layout: StaticLayout, val theme: ResumePdfRenderer2) : (Canvas, Float, Float) -> Unit {
    override fun invoke(canvas: Canvas, left: Float, top: Float) {
        val boxWidth = bounds.width
        val accent = theme.accentColor
        if (highlighted) {
            // The box reaches 2 above the text and 4 below its last line.
            val tag = RectF(left, top - 2f, left + boxWidth, top + layout.height + 4f)
            canvas.drawRoundRect(tag, 4f, 4f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = accent })
        }
        canvas.save()
        // Highlighted text is inset 6 so it clears the box's rounded edge.
        canvas.translate(left + if (highlighted) 6f else 0f, top)
        layout.draw(canvas)
        // Restoring undoes the translate, so later draws on the shared canvas keep their own
        // coordinates.
        canvas.restore()
        if (!highlighted) {
            // Underline hugs the measured column, not the page width.
            val rule = Paint().apply {
                color = ResumePdfRenderer2.withAlpha(accent, 0.4f)
            }
            // A 0.7-high rule placed 2 below the text.
            canvas.drawRect(left, top + layout.height + 2f, left + boxWidth, top + layout.height + 2.7f, rule)
        }
    }
}
