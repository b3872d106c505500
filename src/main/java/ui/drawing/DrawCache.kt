/*
 * Keeps the most recent draw block for a DrawNode and answers density and font-scale queries
 * through whichever provider is set as the delegate.
 */
package ui.drawing

import R1.Density
import barcode.scan.DrawResult
import w1.ContentDrawScope

class DrawCache : Density {

    var drawResult: DrawResult? = null
    /**
     * Starts as EmptyDensity, and a DrawNode replaces it when the node is constructed.
     */
    var delegate: DensityProvider = EmptyDensity

    /**
     * Each call replaces any result recorded before it.
     */
    fun recordDraw(onDraw: ContentDrawScope.() -> Unit): DrawResult {
        val result = DrawResult(12)
        result.block = onDraw
        drawResult = result
        return result
    }

    override val density: Float
        get() = delegate.density.density

    override val fontScale: Float
        get() = delegate.density.fontScale
}
