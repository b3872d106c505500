package app.ui.semantics

import app.rating.JsonUtils
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** JSON field readers under the names the trash code (app/storage/TrashRepository.kt) calls; app.rating.JsonUtils does the reading. */
object JsonHelper {
    fun asObject(element: JsonElement?): JsonObject? = JsonUtils.asObject(element)
    fun stringField(key: String, json: JsonObject?): String? = JsonUtils.getString(key, json)
    fun boolField(key: String, json: JsonObject?): Boolean? = JsonUtils.getBoolean(key, json)
    fun intField(key: String, json: JsonObject?): Int? = JsonUtils.getInt(key, json)
    fun objectField(key: String, json: JsonObject?): JsonObject? = JsonUtils.getObject(key, json)
    fun listField(key: String, json: JsonObject?): List<JsonObject> = JsonUtils.getArray(key, json)
    fun stringList(key: String, json: JsonObject?): List<String> = JsonUtils.getStringList(key, json)
}
