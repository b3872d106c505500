/*
 * Serves as the receiver for cache-building code. onDraw wraps a draw block in a fresh DrawResult
 * and records it, while density values are read live from delegate on each access.
 */
package app.drawcache

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Density

/**
* Holds the [DrawResult] built by [onDraw] and takes its density from [delegate].
*/
internal class CacheDrawScope : Density {
    internal var drawResult: DrawResult? = null

    /**
     * Stays EmptyDensityProvider until a CacheDrawModifierNode assigns itself here.
     */
    var delegate: DensityProvider = EmptyDensityProvider

    fun onDraw(block: ContentDrawScope.() -> Unit): DrawResult {
        return DrawResult()
            .apply {
                this.block = block
            }.also {
                // Each call overwrites the previous result, so only the last onDraw call counts.
                drawResult = it
            }
    }

    override val density: Float get() = delegate.getDensity().density
    override val fontScale: Float get() = delegate.getDensity().fontScale
}
