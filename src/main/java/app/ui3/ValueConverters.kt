package app.ui3

import app.ai.chat.SupabaseRestClient
import kotlinx.serialization.json.JsonElement

/** One value as JSON, as the REST client writes RPC arguments (IntegrityEvent.toJson's values). */
object ValueConverters {
    fun toJsonElement(value: Any?): JsonElement = SupabaseRestClient.buildJsonObject("v" to value).getValue("v")
}
