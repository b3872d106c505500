/*
 * Computes up to five colored runs along a 0..1 range and passes each run to S4_2.e as start and
 * end fractions, with the draw scope, a color, a width and strokeCap. The four captured values
 * atTop, atBottom, atStart and atEnd are read through their R.value on every call, so each
 * invocation reflects their current numbers. Runs in bgArgb fill the space outside the animated
 * positions, and runs in surfaceArgb fill the space between a pair. A gap of size edge is left at
 * each boundary between runs.
 */
package app.ui.lists

import H0.S4_2
import kotlin.jvm.internal.Lambda

/**
 * Draws the line segments between the animated positions.
 */
@Suppress("LongParameterList")
class EdgeFadeDrawer(
    @JvmField val strokeCap: Int,
    @JvmField val edgePx: Float,
    @JvmField val atTop: j0.G_2,
    @JvmField val bgArgb: Long,
    @JvmField val atBottom: j0.G_2,
    @JvmField val surfaceArgb: Long,
    @JvmField val atStart: j0.G_2,
    @JvmField val atEnd: j0.G_2,
) : Lambda<Any?>(1), F8.k_2<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        val drawScope = scope as g1.e_2
        val width = d1.f_2.b(drawScope.f())
        val rtl = e1.L_2.u(strokeCap, 0)
        // edgePx alone is used unless rtl is false and the b measure is not larger than the d
        // measure; only then is the converted width added.
        val longAxis = if (!rtl && !(d1.f_2.b(drawScope.f()) > d1.f_2.d(drawScope.f()))) edgePx + drawScope.s0(width) else edgePx
        // Gap expressed as a fraction of the full length.
        val edge = longAxis / drawScope.s0(d1.f_2.d(drawScope.f()))
        val top = atTop.R
        // With edge 0.05 and top 0.4, this run spans 0.45 to 1; a top of exactly 0 starts it at 0
        // without the gap.
        if ((top.value as Number).toFloat() < 1f - edge) {
            val t0 = if ((top.value as Number).toFloat() > 0f) (top.value as Number).toFloat() + edge else 0f
            S4_2.e(drawScope, t0, 1f, bgArgb, width, strokeCap)
        }
        val bottom = atBottom.R
        // This run appears only while top lies above bottom, for example top 0.6 and bottom 0.3.
        val midA = (top.value as Number).toFloat() - (bottom.value as Number).toFloat()
        if (midA > 0f) {
            S4_2.e(drawScope, (top.value as Number).toFloat(), (bottom.value as Number).toFloat(), surfaceArgb, width, strokeCap)
        }
        if ((bottom.value as Number).toFloat() > edge) {
            // The start of this run comes from atStart, not from top.
            val t0 = if ((atStart.R.value as Number).toFloat() > 0f) (atStart.R.value as Number).toFloat() + edge else 0f
            val t1 = if ((bottom.value as Number).toFloat() < 1f) (bottom.value as Number).toFloat() - edge else 1f
            S4_2.e(drawScope, t0, t1, bgArgb, width, strokeCap)
        }
        val end = atEnd.R
        val midB = (atStart.R.value as Number).toFloat() - (end.value as Number).toFloat()
        if (midB > 0f) {
            S4_2.e(drawScope, (atStart.R.value as Number).toFloat(), (end.value as Number).toFloat(), surfaceArgb, width, strokeCap)
        }
        // The last run always starts at 0 and ends edge short of end, or at 1 when end has reached
        // 1.
        if ((end.value as Number).toFloat() > edge) {
            val t1 = if ((end.value as Number).toFloat() < 1f) (end.value as Number).toFloat() - edge else 1f
            S4_2.e(drawScope, 0f, t1, bgArgb, width, strokeCap)
        }
        return Unit
    }
}
