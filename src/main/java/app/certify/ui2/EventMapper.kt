package app.certify.ui2

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import proctor.IntegrityEvent

/**
 * Builds the JSON for an integrity event. A kind outside [ProctorSession.knownKinds] is sent as
 * "other", with the original kind added to its value under "detected".
 */
object EventMapper {
    fun toJson(e: IntegrityEvent): JsonObject {
        val known = e.kind in ProctorSession.knownKinds
        // A missing or non-object "value" becomes an empty object.
        var value = e.payload["value"] as? JsonObject ?: JsonObject(emptyMap())
        return buildJsonObject {
            put("kind", if (known) e.kind else "other")
            // Clamped to 0..3,600,000 ms: −5 becomes 0 and 5,000,000 becomes 3,600,000.
            put("duration_ms", e.durationMs.coerceIn(0L, 3_600_000L))
            put("at", e.startedAt.toString())
            if (!known) {
                // Map plus replaces any existing "detected" key in value.
                value = JsonObject(value + ("detected" to JsonPrimitive(e.kind)))
            }
            put("value", value)
        }
    }
}
