package app.geometry

/**
 * A 2D size whose width and height are each a [Dimension].
 */
data class Size2(
    val width: Dimension,
    val height: Dimension
) {
    override fun toString(): String = "Size(width=$width, height=$height)"

    companion object {
        /**
         * Both sides are Unspecified rather than a measured zero.
         */
        val Zero = Size2(Dimension.Unspecified, Dimension.Unspecified)
    }
}
