/*
 * A text span that copies a DrawStyle onto the TextPaint whenever the span's draw state is
 * updated. FillStyle switches the paint to fill. StrokeStyle switches it to stroke and copies the
 * width, miter, join, cap and path effect. A null paint, or any other style, leaves nothing
 * changed.
 */
package app.text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.drawing.DrawStyle
import app.drawing.FillStyle
import app.drawing.StrokeStyle
import app.graphics.PaintUtil

internal class TextStyleSpan(
    private val style: DrawStyle
) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        paint?.also {
            when (style) {
                FillStyle -> {
                    paint.style = Paint.Style.FILL
                }
                is StrokeStyle -> {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = style.width
                    paint.strokeMiter = style.miter
                    // Join codes 0, 1 and 2 map to MITER, ROUND and BEVEL. Any other code falls
                    // back to MITER.
                    paint.strokeJoin = when {
                        PaintUtil.joinEquals(style.join, 0) -> Paint.Join.MITER
                        PaintUtil.joinEquals(style.join, 1) -> Paint.Join.ROUND
                        PaintUtil.joinEquals(style.join, 2) -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    // Cap codes 0, 1 and 2 map to BUTT, ROUND and SQUARE. Any other code falls
                    // back to BUTT.
                    paint.strokeCap = when {
                        PaintUtil.capEquals(style.cap, 0) -> Paint.Cap.BUTT
                        PaintUtil.capEquals(style.cap, 1) -> Paint.Cap.ROUND
                        PaintUtil.capEquals(style.cap, 2) -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    // A null pathEffect clears any effect the paint already had.
                    paint.pathEffect = style.pathEffect?.effect
                }
            }
        }
    }
}
