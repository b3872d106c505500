package app.meet

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Saves a `moment_tag` note for the session, then shows a short-lived banner announcing the tag.
 */
internal class MomentTagEmitter(
    private val session: MeetViewModel,
    private val text: String,
    private val moment: FeedbackKind,
    private val competency: String?,
    private val timeMs: Long?,
) {
    suspend fun emit() {
        val label = moment.label
        val detail = JsonObject(
            buildMap<String, JsonElement> {
                put("tag", JsonPrimitive(moment.tag))
                // A missing competency or time is stored as an explicit JSON null, so the detail
                // object always carries all three keys.
                put("competency", competency?.let { JsonPrimitive(it) } ?: JsonNull)
                put("t_ms", timeMs?.let { JsonPrimitive(it) } ?: JsonNull)
            },
        )
        // Surrounding whitespace is trimmed, and blank or whitespace-only text falls back to the
        // moment's label as the note content.
        val content = text.trim().ifBlank { label }
        session.meetRepository.saveNote(
            sessionId = session.sessionId,
            kind = "moment_tag",
            content = content,
            detailJson = detail,
            null,
        )
        // The banner appears only after saveNote returns. For timeMs = 125000, it reads "<label>
        // tagged at 2:05".
        session.state.update {
            it.copy(
                banner = label + " tagged" + (
                    // elapsed time rendered as minutes:seconds
                    if (timeMs != null) " at " + "%d:%02d".format(timeMs / 1000 / 60, timeMs / 1000 % 60) else ""
                    ),
            )
        }
        session.refreshToken()
        // The coroutine suspends here, so emit returns only after the banner has been shown for
        // 2.5 seconds and cleared.
        delay(2500)
        session.state.update { it.copy(banner = null) }
    }
}
