package app.rating

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// [JsonUtils]' readers as top-level functions, the form the Explore parsers
// (alumni/ui2/ApiParsersKt.kt) import them in.
internal fun asObject(element: JsonElement?): JsonObject? = JsonUtils.asObject(element)
internal fun getArray(key: String, json: JsonObject?): List<JsonObject> = JsonUtils.getArray(key, json)
internal fun getObject(key: String, json: JsonObject?): JsonObject? = JsonUtils.getObject(key, json)
internal fun getString(key: String, json: JsonObject?): String? = JsonUtils.getString(key, json)
internal fun getBoolean(key: String, json: JsonObject?): Boolean? = JsonUtils.getBoolean(key, json)
internal fun getDouble(key: String, json: JsonObject?): Double? = JsonUtils.getDouble(key, json)
internal fun getInt(key: String, json: JsonObject?): Int? = JsonUtils.getInt(key, json)
internal fun getDoubleMap(key: String, json: JsonObject?): Map<String, Double> = JsonUtils.getDoubleMap(key, json)
