package app.jobs.ui

import app.resolve.ScopeItem
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

// Union of every item's resolved set; null as soon as one item resolves to nothing.
fun flattenToSet(items: Iterable<ScopeItem>): HashSet<Any?>? {
    val s = HashSet<Any?>()
    for (it in items) {
        // One unresolved item makes the whole result null. An empty input gives an empty set, and
        // duplicates across items collapse.
        val bucket = it.resolvedItems() ?: return null
        s.addAll(bucket)
    }
    return s
}

/** Shorthands for putting primitive and nested object values into a [JsonObjectBuilder]. */

fun JsonObjectBuilder.putJsonString(key: String, value: String?): JsonElement? = put(key, JsonPrimitive(value))

/**
 * A null value is written as JSON null, so the key is still present.
 */
fun JsonObjectBuilder.putBoolean(key: String, value: Boolean?) {
    put(key, JsonPrimitive(value))
}

fun JsonObjectBuilder.putNumber(key: String, value: Number?) {
    put(key, JsonPrimitive(value))
}

fun JsonObjectBuilder.putJsonObject(key: String, build: JsonObjectBuilder.() -> Unit) {
    put(key, buildJsonObject(build))
}
