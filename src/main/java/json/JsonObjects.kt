package json

import app.me.JsonFields
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// Field readers on a JSON object, as the offer payloads read them: a missing field or one of
// another type reads as null (or an empty list), through app.me.JsonFields' lenient rules.

internal fun JsonObject.str(key: String): String? = JsonFields.strOf(key, this)

internal fun JsonObject.num(key: String): Double? = JsonFields.doubleOf(key, this)

internal fun JsonObject.obj(key: String): JsonObject? = JsonFields.objOf(key, this)

internal fun JsonObject.array(key: String): List<JsonElement> = this[key] as? JsonArray ?: emptyList()

internal fun JsonObject.strList(key: String): ArrayList<String> = JsonFields.stringListOf(key, this)
