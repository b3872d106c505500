/*
 * Reserves an inline gap in text and paints nothing. getSize records the paint's font metrics, a
 * width and a height, then widens the line metrics it is handed and returns the width. getSize
 * must run before getHeight or getWidth, which throw IllegalStateException until laidOut is set.
 */
package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Inline span that reserves room in a line and draws nothing itself.
 */
class PlaceholderSpan : ReplacementSpan() {
    /**
     * Reassigned on every getSize call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fontMetrics: Paint.FontMetricsInt

    private var width: Int = 0
    private var height: Int = 0
    /**
     * Becomes true on the first getSize call and is never reset.
     */
    private var laidOut = false

    /**
     * 布局.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        laidOut = true
        val lineHeight = paint.textSize
        fontMetrics = paint.fontMetricsInt
        // Throws IllegalArgumentException when descent is not below ascent; by then only laidOut
        // and fontMetrics have changed.
        require(fontMetrics.descent > fontMetrics.ascent) {
            "Invalid fontMetrics: line height can not be negative."
        }
        val ratio: Float = 0f
        // With ratio at 0, ceil gives 0, so width and height are both 0 and getSize returns 0.
        width = ceil(ratio).toInt()
        height = ceil(ratio).toInt()
        if (fm != null) {
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.leading = fontMetrics.leading
            // Reserve the full placeholder height even if it is taller than the line.
            if (fm.ascent > -getHeight()) {
                fm.ascent = -getHeight()
            }
            // top and bottom are widened so they still enclose the possibly raised ascent and the
            // descent.
            fm.top = min(fontMetrics.top, fm.ascent)
            fm.bottom = max(fontMetrics.bottom, fm.descent)
        }
        return getWidth()
    }

    /**
     * 绘制.
     */
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
    }

    /**
     * Public so callers can read the reserved height, but only after a layout pass has called
     * getSize.
     */
    fun getHeight(): Int {
        if (!laidOut) {
            throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        }
        return height
    }

    private fun getWidth(): Int {
        if (!laidOut) {
            throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        }
        return width
    }
}
