/*
 * Paints a 4-pixel-high track across the vertical middle, then one rounded bar per timeline event,
 * placed and sized by its offset and duration as fractions of total; serious bars get full height
 * and their own colour.
 */
package app.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draws the timeline track and one rounded bar per event, scaled to the total duration. */
class DrawTimelineBars(
    private val trackColor: Color,
    private val timeline: IntegrityTimeline,
    private val total: Float,
    private val seriousColor: Color,
    private val normalColor: Color,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val cy = drawScope.size.height / 2f
        drawScope.drawRoundRect(
            color = trackColor,
            topLeft = Offset(0f, cy - 2f),
            size = Size(drawScope.size.width, 4f),
            cornerRadius = CornerRadius(2f, 2f),
        )
        for (e in timeline.events) {
            // A null offset counts as zero; with width 200 and total 1000, an offset of 500 gives
            // x = 100.
            val x = (drawScope.size.width * ((e.offsetMs ?: 0L).toFloat() / total)).coerceIn(0f, drawScope.size.width)
            // Bars never shrink below 4 pixels, so a duration of 10 (width 2) draws at 4.
            val w = (drawScope.size.width * ((e.durationMs ?: 0L).toFloat() / total)).coerceAtLeast(4f)
            val h = drawScope.size.height * (if (e.serious) 1f else 0.6f)
            // Clamping x to width minus w keeps the bar inside the right edge: x = 200, w = 4
            // gives 196.
            drawScope.drawRoundRect(
                color = if (e.serious) seriousColor else normalColor,
                topLeft = Offset(x.coerceAtMost(drawScope.size.width - w), cy - h / 2f),
                size = Size(w, h),
                cornerRadius = CornerRadius(2f, 2f),
            )
        }
    }
}
