package app.analytics

import app.ui.semantics.JsonHelper
import kotlinx.serialization.json.JsonObject

/** The string reads the shield view model calls, over the built [JsonHelper]. */
object JsonHelpers {
    fun string(key: String, json: JsonObject?): String? = JsonHelper.stringField(key, json)
}
