/*
 * Applies a DrawStyle to the TextPaint used for a run of text. Fill only switches the paint to
 * fill mode. Stroke switches to stroke mode and copies width, miter, join, cap and path effect.
 * Implementing UpdateAppearance marks the span as affecting appearance only.
 */
package app.text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import ui.drawing.effect.RectConverter
import ui.drawing.style.DrawStyle
import ui.drawing.style.Fill
import ui.drawing.style.Stroke

/**
 * A CharacterStyle that applies a DrawStyle (Fill or Stroke) to a run of text.
 */
class DrawStyleSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(tp: TextPaint?) {
        // A null paint is ignored.
        tp?.let { paint ->
            when (val drawStyle = style) {
                // Fill is matched as a single object and Stroke by type. Any other style leaves
                // the paint untouched.
                Fill -> {
                    paint.style = Paint.Style.FILL
                }
                is Stroke -> {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = drawStyle.width
                    paint.strokeMiter = drawStyle.miter

                    // The join is tested against 0, 1 and 2 in order; if none match, it falls back
                    // to MITER.
                    paint.strokeJoin = when {
                        RectConverter.matchesJoin(drawStyle.join, 0) -> Paint.Join.MITER
                        RectConverter.matchesJoin(drawStyle.join, 1) -> Paint.Join.ROUND
                        RectConverter.matchesJoin(drawStyle.join, 2) -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }

                    // The cap is tested the same way, falling back to BUTT.
                    paint.strokeCap = when {
                        RectConverter.matchesCap(drawStyle.cap, 0) -> Paint.Cap.BUTT
                        RectConverter.matchesCap(drawStyle.cap, 1) -> Paint.Cap.ROUND
                        RectConverter.matchesCap(drawStyle.cap, 2) -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }

                    // A null path effect clears any effect already set on the paint.
                    paint.pathEffect = drawStyle.pathEffect?.effect
                }
            }
        }
    }
}
