package proctor

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The consent choices the candidate made via the per-stream checkboxes.
 * @property video Candidate consented to video recording.
 * @property audio Candidate consented to audio recording.
 * @property transcript Candidate consented to a transcript strip.
 * @property frames Candidate consented to still frames.
 * @property textShown The rendered text the notice showed.
 */
@Serializable
internal data class ProctorConsentChoice(
    val video: Boolean,
    val audio: Boolean,
    val transcript: Boolean,
    val frames: Boolean,
    val textShown: List<String>,
) {
    // The choices plus the user agent, cut to its first 160 characters.
    fun toJson(ua: String): JsonObject =
        buildJsonObject {
            put("video", video)
            put("audio", audio)
            put("transcript", transcript)
            put("frames", frames)
            // text_shown is written as a JSON array of strings in list order. The JSON keys are
            // snake_case, unlike the Kotlin property names.
            put("text_shown", JsonArray(textShown.map { JsonPrimitive(it) }))
            // Only the first 160 characters of the user agent are kept. A shorter string is kept
            // whole.
            put("ua", ua.take(160))
        }
}
