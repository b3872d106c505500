/*
 * Renders a session timeline as a Compose draw callback: a centred 4-pixel track across the full
 * width, then one rounded bar per session.
 */
package app.hiring

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draws a thin track and one bar per session, placed and sized in proportion to [maxValue]; inactive bars are shorter. */
class ChartBarsDrawer(
	private val color: Color,
	private val bars: SessionReport,
	private val maxValue: Float,
	private val activeColor: Color,
	private val inactiveColor: Color
) : (DrawScope) -> Unit {
	override fun invoke(scope: DrawScope) {
		val mid = scope.size.height / 2f
		scope.drawRoundRect(color, topLeft = Offset(0f, mid - 2f), size = Size(scope.size.width, 4f), cornerRadius = CornerRadius(2f, 2f))
		for (bar in bars.sessions) {
			// Start scales against maxValue and is clamped to the canvas; width 200, start 30,
			// maxValue 120 gives x = 50.
			val x = (scope.size.width * ((bar.start?.toFloat() ?: 0f) / maxValue)).coerceIn(0f, scope.size.width)
			// Width never drops below 4, so null or zero durations stay visible.
			val w = (scope.size.width * ((bar.duration?.toFloat() ?: 0f) / maxValue)).coerceAtLeast(4f)
			val h = if (bar.active) scope.size.height else scope.size.height * 0.6f
			// Pulling x back keeps a bar from running past the right edge.
			scope.drawRoundRect(color = if (bar.active) activeColor else inactiveColor, topLeft = Offset(x.coerceAtMost(scope.size.width - w), mid - h / 2f), size = Size(w, h), cornerRadius = CornerRadius(2f, 2f))
		}
	}
}
