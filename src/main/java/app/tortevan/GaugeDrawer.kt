/*
 * Renders either a rounded range bar or a circular progress ring onto a DrawScope, and is itself a
 * draw function, so it can be passed where a (DrawScope) -> Unit is expected. The two public
 * constructors set the mode and share the same fields. In the bar case, scale holds the maximum
 * value and source holds the RangeBand. In the ring case, scale holds the stroke width in dp and
 * source holds the progress State. Drawing casts source back according to mode, so the pairing set
 * by the constructors must hold.
 */
package app.tortevan

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/** Draws either a range bar (mode 0) or a ring gauge (mode 1). */
class GaugeDrawer private constructor(
    private val mode: Int,
    private val scale: Float,
    private val trackColor: Color,
    private val accentColor: Color,
    private val source: Any,
) : (DrawScope) -> Unit {

    /** Ring gauge whose arc follows [progress] (0..1). */
    constructor(strokeWidth: Dp, trackColor: Color, progressColor: Color, progress: State<Float>) :
        this(1, strokeWidth.value, trackColor, progressColor, progress)

    /** Bar shading [band] on a 0..[maxValue] scale, with a dot at [RangeBand.mid]. */
    constructor(trackColor: Color, band: RangeBand, maxValue: Float, accentColor: Color) :
        this(0, maxValue, trackColor, accentColor, band)

    override fun invoke(scope: DrawScope) = with(scope) {
        when (mode) {
            0 -> {
                val width = size.width
                val height = size.height
                val radius = height / 2
                drawRoundRect(
                    color = trackColor,
                    size = Size(width, height),
                    cornerRadius = CornerRadius(radius, radius),
                )
                val band = source as RangeBand
                // Maps band values to pixels; with low 20, high 60, scale 100 and width 300, the
                // band spans x 60 to 180.
                val start = band.low / scale * width
                val end = band.high / scale * width
                // The 2-pixel minimum keeps a sliver visible when low equals high or the band is
                // inverted.
                drawRoundRect(
                    color = accentColor.copy(alpha = 0.4f),
                    topLeft = Offset(start, 0f),
                    size = Size((end - start).coerceAtLeast(2f), height),
                    cornerRadius = CornerRadius(radius, radius),
                )
                // The dot's radius is half the height, so it fills the bar vertically at mid's
                // position.
                drawCircle(
                    color = accentColor,
                    radius = radius,
                    center = Offset(band.mid / scale * width, radius),
                )
            }
            else -> {
                // scale is stored as a plain dp number, so it is wrapped back into Dp and
                // converted with the scope's density.
                val stroke = Stroke(width = Dp(scale).toPx(), cap = StrokeCap.Round)

                // Starting at -90 degrees puts the start at twelve o'clock; this full sweep is the
                // background track.
                drawArc(
                    color = trackColor,
                    startAngle = -90f,
                    sweepAngle = 360f,
                    useCenter = false,
                    style = stroke,
                )
                @Suppress("UNCHECKED_CAST")
                val progress = source as State<Float>
                // Progress is read at draw time; a value of 0.25 sweeps 90 degrees clockwise.
                drawArc(
                    color = accentColor,
                    startAngle = -90f,
                    sweepAngle = progress.value * 360f,
                    useCenter = false,
                    style = stroke,
                )
            }
        }
    }
}
