/*
 * Cache key that is compared and hashed by its key string and extras map together, so two keys
 * with equal contents match the same entry.
 */
package app.cache

import app.analytics.toImmutableMap

class CacheKey(val key: String, extras: Map<String, Any>) {
    val extras: Map<String, Any> = extras.toImmutableMap()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CacheKey && key == other.key && extras == other.extras
    }

    override fun hashCode(): Int = key.hashCode() * 31 + extras.hashCode()

    override fun toString(): String = "Key(key=$key, extras=$extras)"
}
