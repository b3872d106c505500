/*
 * Turns the policy JSON object into a ProctorPolicy, reading recording flags from its recording
 * object and review flags from ai_review, with defaults for anything missing.
 */
package proctor

import app.json.boolOr
import app.json.stringOrNull
import kotlinx.serialization.json.JsonObject

/** Parsed proctor policy. */
data class ProctorPolicy(
    val enabled: Boolean = false,      // policy.recording.enabled
    val video: Boolean = true,         // policy.recording.video
    val audio: Boolean = true,         // policy.recording.audio
    val frames: Boolean = true,        // policy.recording.frames
    val transcript: Boolean = false,   // policy.transcript
    val aiReview: Boolean = false,     // policy.ai_review.enabled
    val aiAuto: Boolean = true,        // policy.ai_review.auto
    val candidateSeesReport: Boolean = false,
    val integrity: IntegrityLevel = IntegrityLevel.STANDARD,
) {
    companion object {
        /** Parse the `policy` JSON object. `null` json => defaults. */
        fun parse(pol: JsonObject?): ProctorPolicy {
            // A null object yields the constructor defaults, so recording is off.
            if (pol == null) return ProctorPolicy()
            val rec = pol["recording"] as? JsonObject
            val enabled = rec.boolOr("enabled", false)
            val ai = pol["ai_review"] as? JsonObject
            // An integrity string other than off or strict, or no string at all, maps to STANDARD.
            val integrity = pol.stringOrNull("integrity")
            // transcript defaults to the recording enabled flag rather than false, so enabled
            // recording with no transcript key turns transcripts on.
            return ProctorPolicy(
                enabled = enabled,
                video = rec.boolOr("video", true), audio = rec.boolOr("audio", true), frames = rec.boolOr("frames", true),
                transcript = pol.boolOr("transcript", enabled),
                aiReview = ai.boolOr("enabled", false), aiAuto = ai.boolOr("auto", true),
                candidateSeesReport = pol.boolOr("candidate_sees_report", false),
                integrity = when (integrity) { "off" -> IntegrityLevel.OFF; "strict" -> IntegrityLevel.STRICT; else -> IntegrityLevel.STANDARD },
            )
        }
    }
}
