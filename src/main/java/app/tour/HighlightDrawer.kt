/*
 * Builds a drawing lambda for a guided-tour overlay: it dims the whole canvas, opens a rounded
 * window at the edges held by the four State values, outlines that window in the given color, and
 * adds a ring driven by the pulse value. Reading the State values inside the lambda means later
 * draws use their latest edges.
 */
package app.tour

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import e1.v_2
import j0.G_2

/**
 * The cutout and rings are drawn only when rect is non-null and the edges enclose a positive area,
 * so zero or inverted edges leave just the dim layer.
 */
internal fun HighlightDrawer(
    rect: Rect?,
    color: Color,
    right: State<Float>,
    left: State<Float>,
    bottom: State<Float>,
    top: State<Float>,
    pulse: G_2,
): DrawScope.() -> Unit =
    {
        drawRect(Color(0x990F172A))
        if (rect != null && right.value > left.value && bottom.value > top.value) {
            // Clear the cutout over the anchor's real on-screen rect.
            val cornerRadius = 16.dp.toPx()
            // Clear blending erases the dimmed pixels inside this rounded rect.
            drawRoundRect(
                v_2.b,
                Offset(left.value, top.value),
                Size(
                    right.value - left.value,
                    bottom.value - top.value
                ),
                CornerRadius(cornerRadius, cornerRadius),
                blendMode = BlendMode.Clear,
            )
            // The outline comes after the clear so it is not erased.
            drawRoundRect(
                color,
                Offset(left.value, top.value),
                Size(
                    right.value - left.value,
                    bottom.value - top.value
                ),
                CornerRadius(cornerRadius, cornerRadius),
                Stroke(2.dp.toPx()),
            )

            // Expanding focus ring: grows outward around the anchor and
            // fades as the pulse runs 0→1.
            run {
                val pulse = (pulse.R.value as Number).toFloat()
                // For example, at pulse 0.5 the ring sits 7dp outside the anchor with alpha 0.275;
                // at 1 it is 14dp out and fully transparent.
                val grow = 14.dp.toPx() * pulse
                val glow = color.copy(alpha = 0.55f * (1f - pulse))
                // The corner radius grows by the same amount so the ring stays parallel to the
                // cutout.
                drawRoundRect(
                    glow,
                    Offset(left.value - grow, top.value - grow),
                    Size(
                        (right.value - left.value) + 2 * grow,
                        (bottom.value - top.value) + 2 * grow
                    ),
                    CornerRadius(cornerRadius + grow, cornerRadius + grow),
                    Stroke(3.dp.toPx()),
                )
            }
        }
    }
