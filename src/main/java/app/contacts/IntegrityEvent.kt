/*
 * Holds one integrity signal (kind, duration, free-form details, start time) and turns it into a
 * JSON object for analytics. The kind is checked against a fixed set and the duration is bounded.
 */
package app.contacts

import app.analytics.putNumber
import app.analytics.putString
import app.ui3.ValueConverters
import java.time.Instant
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

data class IntegrityEvent(
    val kind: String,                    // tab_hidden | window_blur | fullscreen_exit | ...
    val durationMs: Long,
    val value: Map<String, Any?>,
    val startedAt: Instant = Instant.now(),
) {
    fun toJson(): JsonObject = buildJsonObject {
        // Unknown kinds are reported as "capability".
        putString("kind", if (kind in allowedKinds) kind else "capability")
        // Instant.toString gives an ISO-8601 UTC timestamp.
        putString("started_at", startedAt.toString())
        // Duration is clamped to 0..3,600,000 ms (one hour): -5 becomes 0 and 5,000,000 becomes
        // 3,600,000.
        putNumber("duration_ms", durationMs.coerceIn(0, 3_600_000))
        put("value", JsonObject(value.mapValues { ValueConverters.toJsonElement(it.value) }))
    }

    companion object {
        /**
         * Exposed to Java callers as a static field.
         */
        @JvmField
        val allowedKinds = setOf(
            "tab_hidden", "window_blur", "fullscreen_exit", "multi_display",
            "copy", "paste", "camera_off", "camera_covered", "face_absent",
            "multi_face", "noise", "other_voice", "network_drop", "devtools",
            "snapshot", "capability", "phase",
        )
    }
}
