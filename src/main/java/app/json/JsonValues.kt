package app.json

import app.ui.semantics.JsonHelper
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull

/** Reads of JSON primitives, written from the shield view model's calls. */
object JsonValues {
    /** true/false, or null when [p] is no boolean. */
    fun asBoolean(p: JsonPrimitive): Boolean? = p.booleanOrNull

    /** The text of [p]; null for JSON null. */
    fun asString(p: JsonPrimitive): String? = p.contentOrNull

    /** [v] as a JSON string, as the student-credits request fills its local row. */
    fun string(v: String): JsonPrimitive = JsonPrimitive(v)
}

/** [JsonHelper.stringField] under the name the shield's loaders import. */
fun stringField(key: String, json: JsonObject?): String? = JsonHelper.stringField(key, json)
