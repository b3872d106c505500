package app.json

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** The array under [key] in [obj]; empty when it is missing or no array. Written from the Jobs overview's calls. */
fun jsonArray(key: String, obj: JsonObject?): List<JsonElement> = obj?.get(key) as? JsonArray ?: emptyList()

/** The text under [key] in [obj], as [stringField] reads it. */
fun jsonString(key: String, obj: JsonObject?): String? = stringField(key, obj)
