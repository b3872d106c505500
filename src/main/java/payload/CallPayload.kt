package payload

/** Reads a call push's data. */
object CallPayload {
    /** The call's id: `call_id`, or the entity of a notification about a call; null for other pushes. */
    fun callId(data: Map<String, String>): String? =
        data["call_id"]?.takeIf { it.isNotBlank() }
            ?: data["entity_id"]?.takeIf { it.isNotBlank() && (data["entity_type"] == "call" || data["kind"] == "call") }
}
