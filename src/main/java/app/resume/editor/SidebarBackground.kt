package app.resume.editor

import android.graphics.Canvas
import android.graphics.Paint

/** Tinted sidebar band behind the narrow column of the two-column
 *  templates. Paints on EVERY page (see `addPageBackground`). */
private class SidebarBackground(val left: Float, val theme: ResumePdfRenderer2) : (Canvas, Int) -> Unit {
    override fun invoke(canvas: Canvas, page: Int) {
        val fill = Paint().apply {
            color = ResumePdfRenderer2.withAlpha(theme.accentColor, 0.09f)
        }
        // The band is 170 wide from `left` and covers the full page height. It ignores margins, so
        // it bleeds off the top and bottom.
        val sidebarWidth = 170f
        canvas.drawRect(left, 0f, left + sidebarWidth, 842f, fill)
    }
}
