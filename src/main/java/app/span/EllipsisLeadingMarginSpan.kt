/*
 * Reserves no leading margin, but when drawing the margin of the layout's final line, it
 * translates the canvas horizontally by that line's left plus right ellipsis padding. This applies
 * only if the line is ellipsized and the padding is nonzero.
 */
package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import textlayout.getEllipsizedLeftPadding
import textlayout.getEllipsizedRightPadding

/**
 * Shifts the last line by its ellipsis padding when that line is ellipsized.
 */
class EllipsisLeadingMarginSpan : LeadingMarginSpan {
    /**
     * Returning 0 means the span takes no horizontal room; it acts only at draw time.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (layout == null || paint == null) return
        // Despite its name, lineCount holds the index of the line containing start, and only index
        // getLineCount() - 1 passes the next check.
        val lineCount = layout.getLineForOffset(start)
        if (lineCount != layout.getLineCount() - 1) return
        val ellipsisCount = layout.getEllipsisCount(lineCount)
        if (ellipsisCount <= 0) return
        val total = layout.getEllipsizedLeftPadding(lineCount, paint) +
            layout.getEllipsizedRightPadding(lineCount, paint)
        // A combined padding of zero leaves nothing to shift, so the canvas is left untouched.
        if (total == 0f) return
        canvas!!.translate(total, 0f)
    }
}
