/*
 * Draws a StaticLayout clipped to the given height and shifted up by overlap, so its top overlap
 * pixels are hidden. With top 100, overlap 20 and height 50, layout rows 20–70 are shown.
 */
package app.resume.editor

import android.graphics.Canvas
import android.text.StaticLayout

class LayoutDrawer(private val left: Float,
                   private val top: Float,
                   private val layout: StaticLayout,
                   private val height: Float, private val overlap : Float) : (Canvas) -> Unit {

    override fun invoke(canvas: Canvas) {
        canvas.save()
        canvas.clipRect(left - 2f, top, left + layout.width + 2f, top + height)
        canvas.translate(left, top - overlap)
        layout.draw(canvas)
        canvas.restore()
    }
}
