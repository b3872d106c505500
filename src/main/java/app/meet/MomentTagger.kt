package app.meet

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/**
 * Saves a `moment_tag` note that carries the tag, an optional competency and the optional call
 * timestamp, then shows a "<label> tagged" banner for 2.5 s.
 */
class MomentTagger(
    private val owner: MeetViewModel,
    private val rawTag: String,
    private val tag: MomentTag,
    private val competency: String?,
    private val timestampMs: Long?,
) {
    /**
     * The note is saved before the banner shows, so a failed save shows no banner and skips the
     * settings sync.
     */
    suspend operator fun invoke() {
        val label = tag.label
        val meta = buildJsonObject {
            put("tag", JsonPrimitive(tag.text))
            // Null fields are written as JSON null, so the "competency" and "t_ms" keys are always
            // present.
            put("competency", if (competency == null) JsonNull else JsonPrimitive(competency))
            put("t_ms", if (timestampMs == null) JsonNull else JsonPrimitive(timestampMs))
        }
        // A blank tag text falls back to the tag's label.
        val content = rawTag.trim().let { if (it.isBlank()) label else it }
        owner.repo.saveNote(owner.sessionId, "moment_tag", content, meta, null)
        // For example, 125000 ms gives s = 125 and " at 2:05". A null timestamp gives an empty
        // suffix.
        val suffix = timestampMs?.let { ms ->
            val s = ms / 1000
            " at ${s / 60}:${"%02d".format(s % 60)}"
        }.orEmpty()
        owner.uiState.update { it.copy(banner = "$label tagged$suffix") }
        owner.syncUserSettings()
        delay(2500)
        // This clears whatever banner is set at that moment, 2.5 s later.
        owner.uiState.update { it.copy(banner = null) }
    }
}
