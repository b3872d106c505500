package app.analytics

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/**
 * A null v is stored as JSON null, not left out.
 */
fun JsonObjectBuilder.putString(key: String, v: String?) = put(key, JsonPrimitive(v))

/** [putString] into [b] as the student-credits request builds its row. */
fun putString(key: String, v: String?, b: za.JsonObjectBuilder) = b.put(key, JsonPrimitive(v))
fun JsonObjectBuilder.putNumber(key: String, v: Number) {
    put(key, JsonPrimitive(v))
}
/**
 * The block fills a nested object stored under key.
 */
fun JsonObjectBuilder.putJsonObject(key: String, block: JsonObjectBuilder.() -> Unit) {
    put(key, buildJsonObject(block))
}

/** The text of a JSON string or number; null for a missing value, JSON null, an object or an array. */
fun JsonElement?.stringOrNull(): String? = (this as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
