/*
 * Caches the draw instructions built by onDraw and replays them on every draw until a state read
 * during onDraw changes or the node detaches. The node makes itself the cache's density provider,
 * so density, layout direction and size come from the attached node. Because draw runs onDraw
 * inside observeReads, a change to any recorded read calls onObservedReadsChanged, which clears
 * the cache and requests a redraw.
 */
package app.drawcache

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.node.requireCoordinator
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.node.requireLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toSize

internal class CacheDrawModifierNode(
    private val cache: CacheDrawScope,
    var onDraw: CacheDrawScope.() -> Unit,
) : Modifier.Node(),
    DrawModifierNode,
    ObserverModifierNode,
    DensityProvider {

    /** onDraw 결과가 이미 캐시되어 있는지 여부. */
    private var drawn = false

    init {
        // Runs at construction, so density reads in the scope reach this node instead of the empty
        // provider.
        cache.delegate = this
    }

    override fun onReset() {}

    override fun onObservedReadsChanged() {
        invalidateDrawCache()
    }

    override fun onDetach() {
        invalidateDrawCache()
    }

    /**
     * Resetting both drawn and drawResult forces the next draw to rebuild, and invalidateDraw
     * schedules that draw.
     */
    fun invalidateDrawCache() {
        drawn = false
        cache.drawResult = null
        invalidateDraw()
    }

    override fun ContentDrawScope.draw() {
        if (!drawn) {
            // Clearing the result first lets the check below catch an onDraw that never called
            // cache.onDraw.
            cache.drawResult = null

            // onDraw 를 실행하면서 읽었던 상태를 기억한다.
            // 기억해둔 상태가 변경되면 [onObservedReadsChanged] 함수가 호출된다.
            observeReads {
                onDraw(cache)
            }
            // onDraw must call cache.onDraw, which stores the DrawResult; if it does not, this
            // throws.
            requireNotNull(cache.drawResult) {
                "DrawResult not defined, did you forget to call onDraw?"
            }
            drawn = true
        }

        val drawResult = cache.drawResult!!
        drawResult.block(this)
    }

    override fun getDensity(): Density = requireDensity()

    override val layoutDirection: LayoutDirection get() = requireLayoutDirection()

    /**
     * Reading the size from the layout coordinator only works while the node is attached.
     */
    override val size: Size
        get() = requireCoordinator(Nodes.LayoutAware).size.toSize()
}
