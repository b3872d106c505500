package app.resume.editor

import android.graphics.Canvas
import android.graphics.Paint

/** Vertical hairline running the content height of every page, so it joins
 *  up across a page break. On the first page it starts at `firstPageTop`;
 *  `offsetX` shifts it right of the left margin. */
private class TimelineDivider(
    val firstPageTop: Float,
    val offsetX: Float,
    val theme: ResumePdfRenderer2,
) : (Canvas, Int) -> Unit {
    override fun invoke(canvas: Canvas, page: Int) {
        // Later pages start at the 40pt top margin. 802 is 842 − 40, leaving the same margin at
        // the bottom. The line is 0.8pt wide at 30% accent.
        val top = if (page == 0) firstPageTop else 40f
        val bottom = 802f
        val x = 40f + offsetX
        canvas.drawRect(
            x, top, x + 0.8f, bottom,
            Paint().apply { color = ResumePdfRenderer2.withAlpha(theme.accentColor, 0.3f) },
        )
    }
}
