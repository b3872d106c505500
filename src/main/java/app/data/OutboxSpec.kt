package app.data

import app.ai.chat.SupabaseRestClient
import kotlinx.serialization.json.JsonObject

/** What an outbox operation should run: kind, target, optional filter and payload, optional local file. */
data class OutboxSpec(
    val kind: String,
    val target: String,
    val filter: String? = null,
    val payload: JsonObject = SupabaseRestClient.EMPTY_JSON,
    val localFile: String? = null,
    val mime: String? = null,
) {
    /** The form the profile repository queues its update in. */
    constructor(operation: String, tableName: String, key: String?, payload: JsonObject) : this(operation, tableName, key, payload, null, null)
}
