/*
 * Draws content from a block cached in DrawCache and rebuilds that block only on the first draw
 * after creation or after a reset. Construction points the cache's delegate at this node, so the
 * cache's density and font scale follow this node's.
 */
package ui.drawing

import H4.throwIllegalStateException
import R1.Density
import R1.LayoutDirection
import X0.ModifierNode
import app.assess.ui.toSize
import app.state.ReadBlock
import w1.ContentDrawScope
import w1.DrawModifierNode
import w1.DrawResetListener
import w1.invalidateDraw
import w1.observeReads
import w1.requireContextForCommon
import w1.requireDensity

class DrawNode(
    val cache: DrawCache,
    var onDraw: ContentDrawScope.() -> Unit,
) : ModifierNode(),
    DrawModifierNode,
    DensityProvider,
    DrawResetListener {

    var drawn = false

    init {
        cache.delegate = this
    }

    override fun onReset() {}

    /**
     * Clearing drawn and the cached result, then invalidating, makes the next draw rebuild the
     * block. Both detaching and removal call this.
     */
    fun reset() {
        drawn = false
        cache.drawResult = null
        invalidateDraw()
    }

    override fun onDetach() {
        reset()
    }

    override val density: Density
        get() = requireDensity().density

    override fun ContentDrawScope.draw() {
        // The block run here must leave a result in cache.drawResult, or drawing fails with the
        // error below. Later draws reuse that result until reset clears drawn.
        if (!drawn) {
            cache.drawResult = null
            // Rebuilds the cache while observing state reads
            observeReads(ReadBlock(this@DrawNode, 8, cache))
            if (cache.drawResult == null) {
                throwIllegalStateException("DrawResult not defined, did you forget to call onDraw?")
            }
            drawn = true
        }
        @Suppress("UNCHECKED_CAST")
        (cache.drawResult!!.block as (ContentDrawScope) -> Unit).invoke(this)
    }

    override val size: Long
        get() = toSize(requireContextForCommon(128).measuredSize)

    override val layoutDirection: LayoutDirection
        get() = requireDensity().layoutDirection

    override fun onRemoved() {
        reset()
    }
}
