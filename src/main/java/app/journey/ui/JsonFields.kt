package app.journey.ui

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** The offer repository's names for app.me.JsonFields' lenient readers (one concept, this package's name). */
internal object JsonFields {
    fun str(key: String, obj: JsonObject?): String? = app.me.JsonFields.strOf(key, obj)

    fun int(key: String, obj: JsonObject?): Int? = app.me.JsonFields.intOf(key, obj)

    fun dbl(key: String, obj: JsonObject?): Double? = app.me.JsonFields.doubleOf(key, obj)

    /** A missing or unreadable flag counts as false. */
    fun bool(key: String, obj: JsonObject?): Boolean = app.me.JsonFields.boolOf(key, obj) == true

    fun obj(key: String, obj: JsonObject?): JsonObject? = app.me.JsonFields.objOf(key, obj)

    fun strList(key: String, obj: JsonObject?): List<String> = app.me.JsonFields.stringListOf(key, obj)

    /** The objects of an array reply (rows); anything else gives none. */
    fun arr(element: JsonElement?): List<JsonObject> = app.me.JsonFields.objList(element)

    fun elements(key: String, obj: JsonObject?): List<JsonElement> = obj?.get(key) as? JsonArray ?: emptyList()
}
