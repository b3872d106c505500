/*
 * Reads kotlinx.serialization JSON trees without throwing: every getter takes a key and a possibly
 * null object and returns null or an empty collection when the key is missing or holds the wrong
 * kind of element. The scalar getters go through getPrimitive and try the typed accessor before
 * reparsing the text, so numbers sent as strings are still read. The short-named functions only
 * forward to the core getters under the names their callers use.
 */
package app.rating

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import java.util.Locale

internal object JsonUtils {
    /**
     * Also returns null when the value is an array or a primitive, not only when the key is
     * absent.
     */
    fun getObject(k: String, json: JsonObject?): JsonObject? = json?.get(k)?.let(::asObject)

    /**
     * Entries that are not objects are dropped, so a mixed array yields only its objects.
     */
    fun getArray(key: String, json: JsonObject?): List<JsonObject> = objectList(json?.get(key))

    /** [getString] under the name the privacy screen reads the deletion's purge date by. */
    fun str(key: String, json: JsonObject?): String? = getString(key, json)

    fun getString(key: String, json: JsonObject?): String? {
        val value = getPrimitive(key, json)?.content
        // Empty strings and the literal text "null" both count as missing; a number yields its
        // text, e.g. "42".
        return value?.takeIf { it.isNotEmpty() && it != "null" }
    }

    fun getBoolean(key: String, json: JsonObject?): Boolean? {
        val primitive = getPrimitive(key, json) ?: return null
        // Only true or false is accepted; other text such as "yes" or "1" gives null.
        return primitive.booleanOrNull ?: primitive.content.toBooleanStrictOrNull()
    }

    fun getDouble(key: String, json: JsonObject?): Double? {
        val primitive = getPrimitive(key, json) ?: return null
        return primitive.doubleOrNull ?: primitive.content.toDoubleOrNull()
    }

    /**
     * toInt keeps only the low 32 bits, so a value outside Int range wraps instead of failing.
     */
    fun getInt(key: String, json: JsonObject?): Int? = getLong(key, json)?.toInt()

    // Accepts integral values as well as decimal ones, truncated to a Long.
    fun getLong(key: String, json: JsonObject?): Long? {
        val primitive = getPrimitive(key, json) ?: return null
        // 3.9 gives 3 and -3.9 gives -3, since Double.toLong truncates toward zero; non-numeric
        // text gives null.
        return primitive.longOrNull
            ?: primitive.doubleOrNull?.toLong()
            ?: primitive.content.toDoubleOrNull()?.toLong()
    }

    fun getDoubleMap(key: String, json: JsonObject?): Map<String, Double> {
        // Entries whose value is not numeric, or is a nested object or array, are skipped:
        // {"a":1,"b":"x"} gives a=1.0.
        return getObject(key, json)
            ?.entries
            ?.mapNotNull { (itemKey, value) ->
                (value as? JsonPrimitive)
                    ?.let { it.doubleOrNull ?: it.content.toDoubleOrNull() }
                    ?.let { itemKey to it }
            }
            ?.toMap()
            .orEmpty()
    }

    fun getStringList(k: String, json: JsonObject?): List<String> {
        // Blank strings and "null" are dropped while numbers and booleans keep their text;
        // JsonNull has null contentOrNull, so it is skipped too.
        return asArrayOrEmpty(json?.get(k)).mapNotNull { element ->
            (element as? JsonPrimitive)?.contentOrNull
                ?.takeIf { it.isNotBlank() && it != "null" }
        }
    }

    fun asObject(element: JsonElement?): JsonObject? = element as? JsonObject

    fun asArrayOrEmpty(element: JsonElement?): List<JsonElement> = element as? JsonArray ?: emptyList()

    fun objectList(element: JsonElement?): List<JsonObject> = asArrayOrEmpty(element).mapNotNull(::asObject)

    fun humanize(value: String?): String {
        // "in_progress" becomes "In progress"; only the first character is capitalised, and null
        // gives an empty string.
        return (value.orEmpty().replace('_', ' ')).trim().replaceFirstChar { ch ->
            ch.uppercase(Locale.ROOT)
        }
    }

    fun getPrimitive(key: String, json: JsonObject?): JsonPrimitive? {
        // JsonNull is itself a JsonPrimitive, so it is excluded explicitly, which makes explicit
        // nulls read as missing.
        return json?.get(key)?.let { it as? JsonPrimitive }?.takeUnless { it is JsonNull }
    }

    /** [getArray] and [asObject] under the names the storage code (RouteMapper, StorageCategories) calls. */
    fun getObjects(key: String, json: JsonObject?): List<JsonObject> = getArray(key, json)

    fun objectOrNull(element: JsonElement?): JsonObject? = asObject(element)

    // The Explore screens (alumni/ui2/DirectoryScreens.kt) and their data source
    // (app/reviews/TermDataSource.kt) read fields under these names.
    fun obj(key: String, json: JsonObject?): JsonObject? = getObject(key, json)
    fun string(key: String, json: JsonObject?): String? = getString(key, json)
    fun number(key: String, json: JsonObject?): Double? = getDouble(key, json)
    fun bool(key: String, json: JsonObject?): Boolean? = getBoolean(key, json)
    fun objectAt(key: String, json: JsonObject?): JsonObject? = getObject(key, json)
    fun stringAt(key: String, json: JsonObject?): String? = getString(key, json)
    fun intAt(key: String, json: JsonObject?): Int? = getInt(key, json)
    fun doubleAt(key: String, json: JsonObject?): Double? = getDouble(key, json)
    fun mapAt(key: String, json: JsonObject?): Map<String, Double> = getDoubleMap(key, json)
    fun objectsAt(key: String, json: JsonObject?): List<JsonObject> = getArray(key, json)
}
