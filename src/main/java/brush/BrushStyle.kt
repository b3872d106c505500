/*
 * Pairs a brush value with an alpha, exposing the value as shader and a shared color.
 */
package brush

import graphics.BrushValue
import graphics.ColorAlpha
import graphics.ShaderValue

data class BrushStyle(
    val value: BrushValue,
    override val alpha: Float,
) : SignUpContinuation {
    override val color: ULong
        get() = ColorAlpha.colorValue
    override val shader: ShaderValue
        get() = value
}
