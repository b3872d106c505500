package proctor

import app.ai.chat.SupabaseRestClient
import app.meet.MeetApi
import app.meet.NoteKind
import java.util.Locale
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/**
 * The meeting room's proctoring calls (app/meet/MeetViewModel.kt): a note tagged at a moment of
 * the interview, and the staff's watch of the room.
 */
class ProctorApi(private val rest: SupabaseRestClient) {
    private val meet = MeetApi(rest)

    /** The staff's watch of the room: the signed-in session ([token]) reads the room's state as staff. */
    suspend fun watch(sessionId: String, token: String) {
        if (token.isNotBlank()) meet.getState(sessionId)
    }

    /** A `moment_tag` note (meeting_save_note): [note], its kind and label, [millis] into the session when known. */
    suspend fun addNote(sessionId: String, kind: NoteKind?, label: String?, note: String, millis: Long?) {
        val data = buildJsonObject {
            put("tag", kind?.name?.lowercase(Locale.ROOT)?.let(::JsonPrimitive) ?: JsonNull)
            put("label", label?.let(::JsonPrimitive) ?: JsonNull)
            put("t_ms", millis?.let(::JsonPrimitive) ?: JsonNull)
        }
        meet.saveNote(sessionId, "moment_tag", note, data, null)
    }
}
