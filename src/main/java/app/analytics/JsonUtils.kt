package app.analytics

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Adds a string entry unless the provided value is blank. */
internal fun putIfNotBlank(key: String, value: String, builder: JsonObjectBuilder) {
    // Empty or whitespace-only values are left out entirely rather than stored as "".
    if (value.isNotBlank()) putString(key, value, builder)
}

/**
 * Returns the string content of the given key or an empty string when the
 * object or key is missing, or the value is not a primitive or is null.
 */
internal fun getString(key: String, json: JsonObject?): String {
    return (json?.get(key) as? JsonPrimitive)?.contentOrNull.orEmpty()
}

/** Extracts a list of strings from the JSON object for the provided key. */
internal fun getStringList(key: String, json: JsonObject): List<String> {
    // Non-primitive elements and JSON nulls are dropped, so the result can be shorter than the
    // array.
    return (json[key] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
        .orEmpty()
}

/**
 * Moves the item at [from] by [delta] positions into a new list; returns this
 * list unchanged when the target position is out of range or [delta] is zero.
 */
internal fun <T> List<T>.moveItem(from: Int, delta: Int): List<T> {
    val to = from + delta
    if (from < 0 || to < 0 || to >= size || delta == 0) return this
    val m = toMutableList()
    // The target index refers to the shortened list. For example, [a,b,c] moved from 0 by 2 gives
    // [b,c] and then [b,c,a].
    m.add(to, m.removeAt(from))
    return m
}
