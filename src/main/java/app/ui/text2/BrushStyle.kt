/*
 * Text foreground style holding a brush value and an alpha; color always returns u_2.i and brush
 * returns value.
 */
package app.ui.text2

import T0.N_2
import T0.p_2
import T0.u_2

class BrushStyle(
    val value: N_2,
    override val alpha: Float
) : TextForegroundStyle {

    override val color get() = u_2.i

    override val brush: p_2? get() = value

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false

        if (value != other.value) return false
        // Float.compareTo treats NaN as equal to NaN and 0.0 as differing from -0.0, matching how
        // Float.hashCode behaves in hashCode below.
        if (alpha.compareTo(other.alpha) != 0) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    public override fun toString(): String {
        return "BrushStyle(value=$value, alpha=$alpha)"
    }
}
