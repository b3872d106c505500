package app.me

import java.util.Locale

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

// Lenient readers for JSON payloads: a missing field, a field of another type or a "null" value
// reads as null (or an empty list) instead of failing.
internal object JsonFields {

    /** Reads a boolean field, also accepting its string form. */
    fun boolOf(key: String, obj: JsonObject?): Boolean? {
        val primitive = obj?.get(key) as? JsonPrimitive ?: return null
        // Only exact lowercase "true" or "false" parse, so "TRUE", "1" or "yes" read as null.
        return primitive.booleanOrNull ?: primitive.content.toBooleanStrictOrNull()
    }

    /** Returns the field as a JSON object, or null. */
    fun objOf(key: String, obj: JsonObject?): JsonObject? = obj?.get(key) as? JsonObject

    /** Replaces underscores with spaces, trims, and upper-cases the first character. */
    fun toTitleCase(s: String?): String {
        // Null input yields "" rather than null, and "in_progress" becomes "In progress".
        // Locale.ROOT keeps the capital letter the same on every device locale.
        return (s ?: "")
            .replace('_', ' ')
            .trim()
            .replaceFirstChar { it.uppercase(Locale.ROOT) }
    }

    /** Reads an integer field; see [longOf]. */
    fun intOf(key: String, obj: JsonObject?): Int? {
        // Values outside the Int range wrap around instead of failing, so 4294967297 reads as 1.
        return longOf(key, obj)?.toInt()
    }

    /** Returns the field as a list of JSON objects, or an empty list. */
    fun listOf(key: String, obj: JsonObject?): ArrayList<JsonObject> = objList(obj?.get(key))

    /** Reads a whole-number field; a decimal value is truncated. */
    fun longOf(key: String, obj: JsonObject?): Long? {
        val primitive = obj?.get(key) as? JsonPrimitive ?: return null
        // The double fallback catches "3.7" or "1e3", which are not whole numbers. It truncates
        // toward zero: "3.7" gives 3, "-2.9" gives -2 and "1e3" gives 1000.
        return primitive.longOrNull ?: primitive.content.toDoubleOrNull()?.toLong()
    }

    /** Reads a numeric field as a double. */
    fun doubleOf(key: String, obj: JsonObject?): Double? {
        val primitive = obj?.get(key) as? JsonPrimitive ?: return null
        return primitive.doubleOrNull ?: primitive.content.toDoubleOrNull()
    }

    fun obj(element: JsonElement?): JsonObject? = element as? JsonObject

    /** Returns the JSON objects of an array element; anything else yields an empty list. */
    fun objList(element: JsonElement?): ArrayList<JsonObject> =
        (element as? JsonArray ?: emptyList<JsonElement>()).mapNotNullTo(ArrayList()) { it as? JsonObject }

    /** Reads a string field; empty values and "null" read as null. */
    fun strOf(key: String, obj: JsonObject?): String? {
        // A JSON null has the content "null", and a quoted "null" string is dropped the same way.
        // Whitespace-only text is kept here, although stringListOf drops it.
        return (obj?.get(key) as? JsonPrimitive)
            ?.takeIf { it !is JsonNull }
            ?.content
            ?.takeIf { it.isNotEmpty() && it != "null" }
    }

    /** Returns the string values of an array field, skipping blank and "null" entries. */
    fun stringListOf(k: String, obj: JsonObject?): ArrayList<String> =
        (obj?.get(k) as? JsonArray ?: emptyList<JsonElement>()).mapNotNullTo(ArrayList()) { value ->
            (value as? JsonPrimitive)?.content?.takeUnless { it.isBlank() || it == "null" }
        }
}
