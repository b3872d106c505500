package app.meet

import com.fenlelix.onecareer.feature.meet.ChatMessage
import com.fenlelix.onecareer.feature.meet.JoinResult
import com.fenlelix.onecareer.feature.meet.MeetState
import com.fenlelix.onecareer.feature.meet.MeetingRow
import com.fenlelix.onecareer.feature.meet.NoteRow
import com.fenlelix.onecareer.feature.meet.RelayRow
import com.fenlelix.onecareer.feature.meet.ServerWarning
import app.ai.chat.SupabaseRestClient
import app.analytics.anyToJson
import java.time.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Calls the meeting RPCs (`meeting_join`, `meeting_leave`, `meeting_state`,
 * `meeting_rtc_poll`, `my_meetings`) through the shared [SupabaseRestClient],
 * plus the ICE-server fetch from the `meet-assist` edge fn.
 */
internal class MeetApi(val rest: SupabaseRestClient) {
    private val json = rest.parser

    suspend fun joinMeeting(session: String, recording: Boolean, transcript: Boolean): JoinResult {
        val body = jsonOf(
            "p_session" to session,
            "p_recording_consent" to recording,
            "p_transcript_consent" to transcript,
        )
        return json.decodeFromJsonElement(JoinResult.serializer(), rest.callRpc("meeting_join", body))
    }

    suspend fun leaveMeeting(session: String) {
        rest.callRpc("meeting_leave", jsonOf("p_session" to session))
    }

    suspend fun getState(session: String): MeetState {
        val body = jsonOf("p_session" to session)
        return json.decodeFromJsonElement(MeetState.serializer(), rest.callRpc("meeting_state", body, auth = true))
    }

    suspend fun pollRelay(session: String, after: Long): List<RelayRow> {
        val body = jsonOf("p_session" to session, "p_after" to after)
        return json.decodeFromJsonElement(
            ListSerializer(RelayRow.serializer()),
            rest.callRpc("meeting_rtc_poll", body, auth = true),
        )
    }

    suspend fun listMyMeetings(days: Int): List<MeetingRow> {
        val body = jsonOf("p_days" to days)
        return json.decodeFromJsonElement(
            ListSerializer(MeetingRow.serializer()),
            rest.callRpc("my_meetings", body, auth = true),
        )
    }

    /**
     * Append [textEn] to the live meeting transcript via the
     * `meeting_transcript_add` RPC. Returns the number in the first element of the
     * RPC's result array, or null when there is none.
     */
    suspend fun addTranscript(sessionId: String, textEn: String, atEpochMs: Long, lang: String): Long? {
        val line = buildJsonObject {
            put("text", JsonPrimitive(textEn))
            // `Instant.toString` gives ISO-8601 in UTC, e.g. 0 ms becomes "1970-01-01T00:00:00Z".
            put("at", JsonPrimitive(Instant.ofEpochMilli(atEpochMs).toString()))
            put("lang", JsonPrimitive(lang))
        }
        val body = buildJsonObject {
            put("p_session", JsonPrimitive(sessionId))
            put("p_lines", JsonArray(listOf(line)))
        }
        val result = rest.callRpc("meeting_transcript_add", body)
        // Null when the result is not an array, is empty, or its first element is not a number
        // that fits a Long.
        return ((result as? JsonArray)?.firstOrNull() as? JsonPrimitive)?.longOrNull
    }

    /** Save a note or the transcript via `meeting_save_note`. Returns the note id. */
    suspend fun saveNote(sessionId: String, kind: String, body: String, data: JsonObject, noteId: String?): String? {
        val b = buildJsonObject {
            put("p_session", JsonPrimitive(sessionId))
            put("p_kind", JsonPrimitive(kind))
            put("p_body", JsonPrimitive(body))
            put("p_data", data)
            // The `p_id` key is always sent. It is JSON null when `noteId` is null.
            put("p_id", noteId?.let { JsonPrimitive(it) } ?: JsonNull)
        }
        val result = rest.callRpc("meeting_save_note", b)
        // Null when the result is not a primitive or is JSON null.
        return (result as? JsonPrimitive)?.contentOrNull
    }

    /** Send the [events] of this meeting via `meeting_signal`; does nothing when there are none. */
    suspend fun sendSignals(sessionId: String, events: List<SignalEvent>) {
        // An empty list makes no RPC call at all.
        if (events.isEmpty()) return
        val arr = events.map { ev ->
            buildJsonObject {
                put("kind", JsonPrimitive(ev.kind))
                // Same ISO-8601 UTC form as the transcript `at` field.
                put("started_at", JsonPrimitive(Instant.ofEpochMilli(ev.startedAtMs).toString()))
                put("duration_ms", JsonPrimitive(ev.durationMs))
                put("value", buildJsonObject {
                    // Each value is converted by `anyToJson`, so the map's values must be types it
                    // accepts.
                    ev.value.forEach { (k, v) -> put(k, anyToJson(v)) }
                })
            }
        }
        val b = buildJsonObject {
            put("p_session", JsonPrimitive(sessionId))
            put("p_events", JsonArray(arr))
        }
        rest.callRpc("meeting_signal", b)
    }

    /**
     * Oldest note first, ordered by `created_at`.
     */
    suspend fun listNotes(sessionId: String): List<NoteRow> =
        json.decodeFromJsonElement(
            ListSerializer(NoteRow.serializer()),
            rest.selectRows(
                "meeting_notes",
                "select=id,author_id,kind,body,data,created_at&session_id=eq.$sessionId&order=created_at",
            ),
        )

    /** Record a warning of [kind] for this meeting via `meeting_warning_record`. */
    suspend fun recordWarning(sessionId: String, kind: String): ServerWarning =
        json.decodeFromJsonElement(
            ServerWarning.serializer(),
            rest.callRpc(
                "meeting_warning_record",
                jsonOf("p_session" to sessionId, "p_kind" to kind),
            ),
        )

    /**
     * Pages forward by id: only rows with id above `afterId`, ascending, at most 200. Pass the
     * highest id received to get the next page.
     */
    suspend fun listMessages(sessionId: String, afterId: Long): List<ChatMessage> =
        json.decodeFromJsonElement(
            ListSerializer(ChatMessage.serializer()),
            rest.selectRows(
                "meeting_messages",
                "select=id,participant_id,body,created_at&session_id=eq.$sessionId&id=gt.$afterId&order=id&limit=200",
            ),
        )

    /** Translate meeting chat messages (by id) to [target]; returns id → translated text. */
    suspend fun translateMessages(sessionId: String, target: String, ids: ArrayList<Long>): Map<Long, String> {
        val body = buildJsonObject {
            put("session_id", JsonPrimitive(sessionId))
            put("target", JsonPrimitive(target))
            put("ids", JsonArray(ids.map { JsonPrimitive(it) }))
        }
        val resp = rest.invokeFunction("meet-translate", body)
        // A reply without a `translations` object gives an empty map rather than an error.
        val map = ((resp as? JsonObject)?.get("translations") as? JsonObject) ?: return emptyMap()
        // Keys that are not numbers and values that are not strings are dropped, so the map may
        // hold fewer ids than were asked for.
        return map.mapNotNull { (k, v) ->
            val id = k.toLongOrNull() ?: return@mapNotNull null
            val text = (v as? JsonPrimitive)?.contentOrNull ?: return@mapNotNull null
            id to text
        }.toMap()
    }

    /** ICE servers from the `meet-assist` edge fn; falls back to public STUN. */
    suspend fun fetchIceServers(): List<IceServerSpec> {
        // `jsonObject` throws when the answer is not an object, and `runCatching` turns that into
        // the empty default.
        val fromFn = runCatching {
            val resp = rest.invokeFunction("meet-assist", buildJsonObject { put("action", JsonPrimitive("ice")) })
            val arr = resp.jsonObject["ice_servers"]?.jsonArray
            arr?.mapNotNull { parseIceServer(it) }.orEmpty()
        }.getOrDefault(emptyList())
        // Any failure of the call or its parsing, and also an answer with no usable entry, ends in
        // the public STUN list. So this never returns an empty list.
        return fromFn.ifEmpty { defaultIceServers }
    }

    // The meeting room's view model (MeetViewModel.kt) and its hand (HandRaiseCoroutine.kt) call
    // these names.
    val client: SupabaseRestClient get() = rest

    fun params(vararg pairs: Pair<String, Any?>): JsonObject = jsonOf(*pairs)

    /** [params] under the name LeaveMeetingJob.kt calls it by. */
    fun buildParams(vararg pairs: Pair<String, Any?>): JsonObject = jsonOf(*pairs)

    suspend fun state(session: String): MeetState = getState(session)

    /** The room's state now and every [POLL_MS] after (meeting_state); a failed read is retried on the next tick. */
    fun states(session: String): Flow<MeetState> = flow {
        while (true) {
            runCatching { getState(session) }.onSuccess { emit(it) }
            delay(POLL_MS)
        }
    }

    suspend fun chatSince(session: String, afterId: Long): List<ChatMessage> = listMessages(session, afterId)

    /** Asks to be let in (meeting_join): an invited participant is admitted, anyone else waits in the lobby. */
    suspend fun knock(session: String): JoinResult = joinMeeting(session, recording = false, transcript = false)

    suspend fun leave(session: String) = leaveMeeting(session)

    /** Ends the session for everyone (meeting_end; the host's or interviewer's). */
    suspend fun end(session: String) {
        rest.callRpc("meeting_end", jsonOf("p_session" to session))
    }

    /** Posts [text] to the room's chat (meeting_chat_send); a blank text sends nothing. */
    suspend fun sendChat(session: String, text: String?, notify: Boolean) {
        if (text.isNullOrBlank()) return
        rest.callRpc("meeting_chat_send", jsonOf("p_session" to session, "p_body" to text.trim()))
    }

    suspend fun iceServers(): List<IceServerSpec> = fetchIceServers()

    /** Relays one signalling [message] from [from] to its `to` party, or to all (meeting_rtc_send). */
    suspend fun signal(session: String, from: String, message: JsonObject) {
        val payload = JsonObject(message + ("from" to JsonPrimitive(from)))
        val to = (message["to"] as? JsonPrimitive)?.contentOrNull
        val kind = (message["type"] as? JsonPrimitive)?.contentOrNull ?: "app"
        rest.callRpc("meeting_rtc_send", buildJsonObject {
            put("p_session", JsonPrimitive(session))
            put("p_to", to?.let(::JsonPrimitive) ?: JsonNull)
            put("p_kind", JsonPrimitive(kind))
            put("p_payload", payload)
        })
    }

    companion object {
        val defaultIceServers = listOf(
            IceServerSpec(
                username = null,
                credential = null,
                urls = listOf("stun:stun.l.google.com:19302", "stun:global.stun.twilio.com:3478"),
            ),
        )

        const val POLL_MS = 4000L

        fun jsonOf(vararg pairs: Pair<String, Any?>): JsonObject = SupabaseRestClient.jsonOf(*pairs)

        /** [jsonOf] under the name SetConsentJob.kt builds its arguments by. */
        fun params(vararg pairs: Pair<String, Any?>): JsonObject = jsonOf(*pairs)

        /**
         * `urls` may be one string or an array of strings. Non-string items are skipped, and an
         * entry left with no URL returns null so `mapNotNull` drops it.
         */
        fun parseIceServer(el: JsonElement): IceServerSpec? {
            val o = el as? JsonObject ?: return null
            val urls = when (val u = o["urls"]) {
                is JsonArray -> u.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
                is JsonPrimitive -> listOfNotNull(u.contentOrNull)
                else -> emptyList()
            }
            if (urls.isEmpty()) return null
            return IceServerSpec(
                urls = urls,
                username = (o["username"] as? JsonPrimitive)?.contentOrNull,
                credential = (o["credential"] as? JsonPrimitive)?.contentOrNull,
            )
        }

    }
}
