package app.image

/**
 * A key whose identity is determined by [key] alone.
 */
class ImageKey(
    val key: String,
    val path: String?,
    val url: String?,
    val cachePath: String?,
    val signature: String?,
) {

    /**
     * Only key counts; keys differing just in path, url or signature compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageKey && key == other.key
    }

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String = key
}
