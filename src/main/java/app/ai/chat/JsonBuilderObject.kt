package app.ai.chat

/** [SupabaseRestClient.buildJsonObject] under the object name the proctoring reports call. */
object JsonBuilder {
    fun buildJsonObject(vararg pairs: Pair<String, Any?>) = SupabaseRestClient.buildJsonObject(*pairs)
}
