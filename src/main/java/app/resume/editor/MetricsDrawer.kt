/*
 * Adapts a three-argument draw block to a Canvas callback, reading metrics.value anew on every
 * draw.
 */
package app.resume.editor

import android.graphics.Canvas

class MetricsDrawer(private val drawBlock: (Canvas, Float, Float) -> Unit,
                    private val metrics: AssessPhase,
                    private val padding: Float) : (Canvas) -> Unit {

    override fun invoke(canvas: Canvas) {

        drawBlock(canvas, metrics.value, padding)
    }
}
