/*
 * Reads typed values out of kotlinx JSON objects leniently: each reader casts the element under a
 * key to the expected JSON kind and, when the key is missing or holds another kind, returns an
 * empty list, false or null instead of throwing. JsonFields and stringOrNull only forward
 * key-first calls to these extensions.
 */
package alumni.ui2

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

/**
 * A missing key or a non-array value both give an empty list.
 */
internal fun JsonObject.getArray(key: String): List<JsonElement> {
    return (this[key] as? JsonArray) ?: emptyList()
}

/**
 * Missing, non-primitive or non-boolean values all read as false, so callers cannot tell absent
 * from false.
 */
internal fun JsonObject.getBoolean(key: String): Boolean {
    return (this[key] as? JsonPrimitive)?.booleanOrNull ?: false
}

/**
 * Parses the primitive's text, so a numeric string such as "2.5" reads as 2.5; unparsable text
 * gives null.
 */
internal fun JsonObject.getDouble(key: String): Double? {
    return (this[key] as? JsonPrimitive)?.contentOrNull?.toDoubleOrNull()
}

/**
 * Falls back to parsing the text as a double and truncating toward zero when it is not a whole
 * number, so "3.7" gives 3.
 */
internal fun JsonObject.getInt(key: String): Int? {
    val primitive = this[key] as? JsonPrimitive ?: return null
    return primitive.intOrNull
        ?: primitive.contentOrNull?.toDoubleOrNull()?.toInt()
}

internal fun JsonObject.getObject(key: String): JsonObject? {
    return this[key] as? JsonObject
}

/**
 * Non-arrays give an empty list, and elements that are not objects are skipped rather than failing
 * the whole list.
 */
internal fun JsonElement.toObjectList(): List<JsonObject> {
    return (this as? JsonArray)?.mapNotNull { it as? JsonObject } ?: emptyList()
}

/**
 * JSON null has no content, and blank text or the literal text "null" are also treated as absent.
 */
internal fun JsonObject.getStringOrNull(key: String): String? {
    val value = (this[key] as? JsonPrimitive)?.contentOrNull
    return value?.takeUnless { it.isBlank() || it == "null" }
}

/**
 * Numbers and booleans are kept as their text, while JSON nulls and nested arrays or objects are
 * dropped.
 */
internal fun JsonObject.getStringList(key: String): ArrayList<String> {
    return getArray(key).mapNotNullTo(ArrayList()) { element ->
        (element as? JsonPrimitive)?.contentOrNull
    }
}

/** [key] of [obj] as text, null when absent, blank or "null". */
internal fun stringOrNull(key: String, obj: JsonObject): String? = obj.getStringOrNull(key)

/** The readers above in the key-first form the repositories call. */
object JsonFields {
    fun toObjectList(element: JsonElement?): List<JsonObject> = element?.toObjectList() ?: emptyList()
    fun getStringOrNull(key: String, obj: JsonObject): String? = obj.getStringOrNull(key)
    fun getInt(key: String, obj: JsonObject): Int? = obj.getInt(key)
    fun getObject(key: String, obj: JsonObject): JsonObject? = obj.getObject(key)
    fun getBoolean(key: String, obj: JsonObject): Boolean = obj.getBoolean(key)
}

/** [getStringOrNull] by the name app.teltanex reads a row's text under. */
internal fun JsonObject.getString(key: String): String? = getStringOrNull(key)
