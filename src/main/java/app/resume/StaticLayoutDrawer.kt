package app.resume

import android.graphics.Canvas
import android.text.StaticLayout

/**
 * Draws [layout] at ([left], [top]), shifted up by [baseline] and clipped to [height];
 * the clip is widened by a couple of pixels on both sides.
 */
internal class StaticLayoutDrawer(
    private val left: Float,
    private val top: Float,
    private val layout: StaticLayout,
    private val height: Float,
    private val baseline: Float,
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val canvas = p0 as Canvas
        // save and restore keep the clip and translation from leaking into later drawing on this
        // canvas.
        canvas.save()
        val pad = 2f
        // Example: left 20 and layout width 100 give a clip from 18 to 122.
        val right = layout.getWidth() + left + pad
        canvas.clipRect(
            left - pad,
            top,
            right,
            height + top,
        )
        // Content shifted above top by baseline falls outside the clip and is hidden.
        canvas.translate(left, top - baseline)
        layout.draw(canvas)
        canvas.restore()
    }
}
