package app.common

import app.rating.JsonUtils
import kotlinx.serialization.json.JsonObject

// The JSON field reads of app.rating.JsonUtils under the short names the AI setup's proposal titles use.
fun str(key: String, json: JsonObject?): String? = JsonUtils.getString(key, json)
fun int(key: String, json: JsonObject?): Int? = JsonUtils.getInt(key, json)
fun double(key: String, json: JsonObject?): Double? = JsonUtils.getDouble(key, json)
fun bool(key: String, json: JsonObject?): Boolean? = JsonUtils.getBoolean(key, json)
