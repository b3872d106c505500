package app.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/** Layer block: alpha follows [alphaState], the layer is offset by [offset] × 12. */
internal fun applyGraphicsLayer(offset: Float, alphaState: State<Float>): GraphicsLayerScope.() -> Unit = {
    alpha = alphaState.value
    translationY = offset * 12f
}
