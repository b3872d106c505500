/*
 * Describes one integrity event and serialises it to JSON with its kind, start time, duration and
 * value map. startedAt is taken at construction, and equals and hashCode include it, so two events
 * with identical arguments created at different instants are unequal. Serialising never changes
 * the stored fields.
 */
package proctor

import common.jsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant

class IntegrityEvent(val kind: String, val durationMs: Long = 0L, val value: Map<String, Any?> = emptyMap()) {
    val startedAt: Instant = Instant.now()
    fun toJson() = buildJsonObject {
        // Only the JSON is normalised: an unknown kind such as "foo" is written as "capability",
        // while the kind field keeps "foo".
        put("kind", if (kind in knownKinds) kind else "capability")
        put("started_at", startedAt.toString())
        // Clamped to 0..3,600,000 ms (one hour): -5 becomes 0 and 5,000,000 becomes 3,600,000.
        put("duration_ms", durationMs.coerceIn(0, 3_600_000))
        // Each map value is converted with jsonElement, keeping its key.
        put("value", JsonObject(value.mapValues { it.value.jsonElement() }))
    }
    /** The event as it is sent ([toJson]); EventMapper reads its value from it. */
    val payload: JsonObject get() = toJson()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntegrityEvent) return false
        if (kind != other.kind) return false
        if (durationMs != other.durationMs) return false
        if (value != other.value) return false
        if (startedAt != other.startedAt) return false
        return true
    }
    override fun hashCode(): Int {
        var result = kind.hashCode()
        result = 31 * result + durationMs.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + startedAt.hashCode()
        return result
    }
    override fun toString(): String {
        return "IntegrityEvent(kind=$kind, durationMs=$durationMs, value=$value, startedAt=$startedAt)"
    }
    companion object {
        val knownKinds = setOf(
            "tab_hidden", "window_blur", "fullscreen_exit", "multi_display", "copy", "paste",
            "camera_off", "camera_covered", "face_absent", "multi_face", "gaze_away",
            "noise", "other_voice", "network_drop", "devtools", "snapshot", "capability", "phase"
        )
    }
}
