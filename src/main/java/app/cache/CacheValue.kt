/*
 * Cached entry pairing image data with an extras map; equality uses both fields, and the hash
 * mixes them as the image hash times 31 plus the extras hash.
 */
package app.cache

import app.analytics.toImmutableMap
import app.image.ImageData

class CacheValue(val image: ImageData, extras: Map<String, Any>) {
    val extras: Map<String, Any> = extras.toImmutableMap()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CacheValue && image == other.image && extras == other.extras
    }

    override fun hashCode(): Int = image.hashCode() * 31 + extras.hashCode()

    override fun toString(): String = "Value(image=$image, extras=$extras)"
}
