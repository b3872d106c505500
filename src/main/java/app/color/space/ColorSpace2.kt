/*
 * Abstract base for color spaces. It checks the name and id when built and defines equality,
 * hashing and the printed form from the model, name and id.
 */
package app.color.space

import util.HashUtils

abstract class ColorSpace2(
    val model: Long,
    val name: String,
    val id: Int
) {
    init {
        require(name.isNotEmpty()) { "The name of a color space cannot be null and must contain at least 1 character" }
        // Accepts ids from -1 to 63 inclusive: -1 passes, but 64 throws IllegalArgumentException
        // when the object is built.
        require(id in -1..63) { "The id must be between -1 and 63" }
    }

    abstract fun getMinValue(component: Int): Float

    abstract fun getMaxValue(component: Int): Float

    open val isWideGamut: Boolean
        get() = false

    abstract fun packToLong(r: Float, g: Float, b: Float): Long

    abstract fun getLuminance(red: Float, green: Float, blue: Float): Float

    abstract fun transform(
        red: Float,
        green: Float,
        blue: Float,
        alpha: Float,
        destination: ColorSpace2
    ): Long

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Needs an exact class match, so two different subclasses with the same fields are never
        // equal.
        if (other == null || this::class.java != other::class.java) return false

        other as ColorSpace2

        if (id != other.id) return false
        if (name != other.name) return false
        if (!AnalysisReport.equal(model, other.model)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode() * 31
        // The hash uses the same three fields that equals compares.
        result = HashUtils.combine(model, result, 31) + id
        return result
    }

    /**
     * Final, so every subclass prints as name, id and model name.
     */
    final override fun toString(): String = name + " (id=" + id + ", model=" + AnalysisReport.nameOf(model) + ")"
}
