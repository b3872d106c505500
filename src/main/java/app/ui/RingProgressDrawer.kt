package app.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draws a rounded track and, when progress is above zero, a filled part of the same height proportional to it. */
class RingProgressDrawer(
    private val progress: Float,
    private val trackColor: Long,
    private val progressColor: Long,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        // The radius is half the height, so both ends are fully round. A height of 8 gives a
        // radius of 4.
        val cornerRadius = CornerRadius(scope.size.height / 2f, scope.size.height / 2f)
        scope.drawRoundRect(color = Color(trackColor.toULong()), cornerRadius = cornerRadius)
        // At zero only the track is drawn. Progress 0.5 on a width of 200 fills 100 from the left
        // edge.
        if (progress > 0f) {
            scope.drawRoundRect(
                color = Color(progressColor.toULong()),
                topLeft = Offset.Zero,
                size = Size(scope.size.width * progress, scope.size.height),
                cornerRadius = cornerRadius,
            )
        }
    }
}
