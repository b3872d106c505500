package app.ipc.aidl

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * The JSON readers of app/ipc/aidl/OfferHelpers.kt (str, int, bool, strList, objects, asObject) under
 * the names the portal parsers call them by.
 */
object OfferHelpers {
    private fun primitive(key: String, obj: JsonObject?): JsonPrimitive? = (obj?.get(key) as? JsonPrimitive)?.takeIf { it !is JsonNull }

    fun asJsonObject(e: JsonElement?): JsonObject? = e as? JsonObject

    fun jsonObjectList(e: JsonElement?): List<JsonObject> = (e as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }

    /** An empty string counts as absent. */
    fun getStringField(key: String, obj: JsonObject?): String? = primitive(key, obj)?.contentOrNull?.takeIf { it.isNotEmpty() }

    /** Missing, null or non-boolean values read as false. */
    fun getBooleanField(key: String, obj: JsonObject?): Boolean = primitive(key, obj)?.booleanOrNull ?: false

    /** Decimals are cut toward zero. */
    fun getIntField(key: String, obj: JsonObject?): Int? = primitive(key, obj)?.let { it.longOrNull?.toInt() ?: it.doubleOrNull?.toInt() }

    /** Blank entries are dropped; a missing or non-array value gives an empty list. */
    fun getStringList(key: String, obj: JsonObject?): List<String> =
        (obj?.get(key) as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.takeIf { p -> p !is JsonNull }?.contentOrNull?.takeIf { s -> s.isNotBlank() } }
}
