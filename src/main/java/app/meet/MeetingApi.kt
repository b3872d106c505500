/*
 * Wraps a RestClient to read and write meeting data through table queries, RPC calls and edge
 * functions, turning JSON replies into the meeting feature's row types. Most methods build one
 * JSON parameter object, make one request and decode the reply, either with the client's postgrest
 * Json instance or by picking fields by hand. The class keeps no state of its own beyond the
 * client. Listing calls that take an id cursor let a caller page forward by passing the largest id
 * already seen. The ICE lookup and the diagnostics log swallow failures, while the other calls let
 * them reach the caller.
 */
package app.meet

import app.campaigns.toJsonElement
import app.net.RestClient
import com.fenlelix.onecareer.feature.meet.ChatMessage
import com.fenlelix.onecareer.feature.meet.JoinResult
import com.fenlelix.onecareer.feature.meet.MeetState
import com.fenlelix.onecareer.feature.meet.MeetingRow
import com.fenlelix.onecareer.feature.meet.NoteRow
import com.fenlelix.onecareer.feature.meet.RelayRow
import com.fenlelix.onecareer.feature.meet.ServerWarning
import java.time.Instant
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/**
 * Data access for the meetings feature — transcript, chat, notes,
 * ICE config, warnings, join/leave, the RTC signal/relay calls, and the
 * `meet-translate` edge function.
 */
class MeetingApi(
    private val rest: RestClient,
) {
    /**
     * Cached from the client and used by several decoders; listMessages, listNotes and
     * listMyMeetings read rest.postgrest directly instead, which is the same instance.
     */
    private val postgrest = rest.postgrest

    // region Meeting data

    suspend fun listMessages(sessionId: String, afterId: Long): List<ChatMessage> {
        // Returns only rows with id greater than afterId, in id order and capped at 200. For
        // example, afterId 0 yields the first 200 messages, and passing the last id received
        // fetches the next page.
        val resp = rest.query(
            "meeting_messages",
            "select=id,participant_id,body,created_at&session_id=eq.$sessionId" +
                "&id=gt.$afterId&order=id&limit=200"
        )
        return rest.postgrest.decodeFromJsonElement(ListSerializer(ChatMessage.serializer()), resp)
    }

    // endregion

    // region Media setup + participant RPCs

    /**
     * TURN/STUN servers to hand to WebRTC. Never throws — a failed or empty
     * lookup returns the public STUN fallbacks.
     */
    suspend fun fetchIceServers(): List<IceServerSpec> {
        // Any Throwable, whether from the call itself or from jsonObject on a reply that is not an
        // object, ends in the fallback list.
        return try {
            val resp = rest.callFunction(
                "meet-assist",
                buildJsonObject { put("action", "ice") }
            )
            // Entries that parseIceServer rejects are dropped. If ice_servers is missing or
            // nothing survives, the fallback replaces the empty list, so WebRTC always gets at
            // least one server.
            resp.jsonObject["ice_servers"]?.jsonArray
                ?.mapNotNull { parseIceServer(it) }
                .orEmpty()
                .ifEmpty { DefaultIceServers }
        } catch (_: Throwable) {
            DefaultIceServers
        }
    }

    suspend fun join(
        sessionId: String,
        recordingConsent: Boolean,
        transcriptConsent: Boolean,
    ): JoinResult {
        // The reply is decoded strictly into JoinResult, so a reply of another shape throws to the
        // caller.
        val resp = rest.rpc(
            "meeting_join",
            params(
                "p_session" to sessionId,
                "p_recording_consent" to recordingConsent,
                "p_transcript_consent" to transcriptConsent,
            )
        )
        return postgrest.decodeFromJsonElement(JoinResult.serializer(), resp)
    }

    suspend fun fetchState(sessionId: String): MeetState {
        // The extra true argument is passed here, in pollRelays and in listMyMeetings, but not in
        // the calls that write data.
        val resp = rest.rpc("meeting_state", params("p_session" to sessionId), true)
        return postgrest.decodeFromJsonElement(MeetState.serializer(), resp)
    }

    /** Persists one finalised transcript line; returns its id. */
    suspend fun addTranscript(
        sessionId: String,
        text: String,
        atMs: Long,
        lang: String,
    ): Long? {
        // The RPC takes an array of lines, so the single line is wrapped in a one-element array.
        // The time is sent as an ISO-8601 UTC string; for example, atMs 0 becomes
        // 1970-01-01T00:00:00Z.
        val line = buildJsonArray {
            add(
                buildJsonObject {
                    put("text", text)
                    put("at", Instant.ofEpochMilli(atMs).toString())
                    put("lang", lang)
                }
            )
        }
        val resp = rest.rpc(
            "meeting_transcript_add",
            buildJsonObject {
                put("p_session", sessionId)
                put("p_lines", line)
            }
        )
        // The id is the first element of the returned array. A non-array reply, an empty array or
        // a non-numeric first element all give null.
        return ((resp as? JsonArray)?.firstOrNull() as? JsonPrimitive)?.longOrNull
    }

    suspend fun saveNote(
        sessionId: String,
        kind: String,
        body: String?,
        data: JsonObject,
        noteId: String?,
    ): String? {
        val resp = rest.rpc(
            "meeting_save_note",
            buildJsonObject {
                put("p_session", sessionId)
                put("p_kind", kind)
                // A null body is written as JSON null, so the key is always present.
                put("p_body", body)
                put("p_data", data)
                // p_id is likewise always sent, as JSON null when there is no noteId.
                put("p_id", noteId?.let { JsonPrimitive(it) } ?: JsonNull)
            }
        )
        // The note id comes back as a bare primitive; any other shape, or JSON null, gives null.
        return (resp as? JsonPrimitive)?.contentOrNull
    }

    suspend fun listNotes(sessionId: String): List<NoteRow> {
        // Unlike listMessages there is no cursor or limit, so each call returns every note of the
        // session, oldest first.
        val resp = rest.query(
            "meeting_notes",
            "select=id,author_id,kind,body,data,created_at" +
                "&session_id=eq.$sessionId&order=created_at"
        )
        return rest.postgrest.decodeFromJsonElement(ListSerializer(NoteRow.serializer()), resp)
    }

    suspend fun logDiagnostics(sessionId: String, events: JsonArray) {
        // runCatching discards any failure, so logging never throws to the caller and gives no
        // sign of success.
        runCatching {
            rest.rpc(
                "meeting_diag_log",
                buildJsonObject {
                    put("p_session", sessionId)
                    put("p_client", "android")
                    put("p_events", events)
                }
            )
        }
    }

    suspend fun recordWarning(sessionId: String, kind: String): ServerWarning {
        val resp = rest.rpc(
            "meeting_warning_record",
            params("p_session" to sessionId, "p_kind" to kind)
        )
        return postgrest.decodeFromJsonElement(ServerWarning.serializer(), resp)
    }

    suspend fun sendSignals(sessionId: String, events: List<SignalEvent>) {
        // An empty batch makes no network call.
        if (events.isEmpty()) return
        val signalRows = buildJsonArray {
            events.forEach { event ->
                add(
                    buildJsonObject {
                        put("kind", event.kind)
                        // Each start time becomes an ISO-8601 string, and each entry of the value
                        // map is converted on its own by toJsonElement.
                        put("started_at", Instant.ofEpochMilli(event.startedAtMs).toString())
                        put("duration_ms", event.durationMs)
                        put("value", JsonObject(event.value.mapValues { toJsonElement(it.value) }))
                    }
                )
            }
        }
        rest.rpc(
            "meeting_signal",
            buildJsonObject {
                put("p_session", sessionId)
                put("p_events", signalRows)
            }
        )
    }

    /** RTC relays of the session after [after]. */
    suspend fun pollRelays(sessionId: String, after: Long): List<RelayRow> {
        // The after value is passed unchanged as p_after; the reply decodes into a list, so a
        // non-array reply throws.
        val resp = rest.rpc(
            "meeting_rtc_poll",
            params("p_session" to sessionId, "p_after" to after),
            true
        )
        return postgrest.decodeFromJsonElement(ListSerializer(RelayRow.serializer()), resp)
    }

    suspend fun listMyMeetings(days: Int): List<MeetingRow> {
        // The days value is passed unchanged as p_days, and the reply must decode as a list of
        // MeetingRow.
        val resp = rest.rpc("my_meetings", params("p_days" to days), true)
        return rest.postgrest.decodeFromJsonElement(ListSerializer(MeetingRow.serializer()), resp)
    }

    /** Leave a meeting. */
    suspend fun leave(sessionId: String) {
        // The reply is ignored, but failures still reach the caller.
        rest.rpc("meeting_leave", params("p_session" to sessionId))
    }

    // endregion

    // region Translation (meet-translate edge function)

    /**
     * Translate transcript lines (by id) into [target]. Returns a map of
     * line id → translated text.
     */
    suspend fun translate(
        sessionId: String,
        target: String,
        ids: ArrayList<Long>,
    ): Map<Long, String> {
        // The ids are sent as a JSON array of numbers in the caller's order.
        val resp = rest.callFunction(
            "meet-translate",
            buildJsonObject {
                put("session_id", sessionId)
                put("target", target)
                put("ids", buildJsonArray { ids.forEach { add(JsonPrimitive(it)) } })
            }
        )
        // JSON object keys are strings, so each key is parsed back to a Long. Keys that do not
        // parse, and values that are not primitives or are null, are skipped. For example,
        // {"translations":{"12":"Hola","x":"y"}} gives {12 to "Hola"}. A missing or non-object
        // translations field gives an empty map.
        return ((resp as? JsonObject)
            ?.get("translations") as? JsonObject)
            ?.entries
            ?.mapNotNull { (id, value) ->
                id.toLongOrNull()?.let { lineId ->
                    (value as? JsonPrimitive)?.contentOrNull?.let { lineId to it }
                }
            }
            ?.toMap()
            .orEmpty()
    }

    // endregion

    companion object {
        /** Fallbacks used when the meet-assist ICE lookup fails or returns none. */
        private val DefaultIceServers = listOf(
            IceServerSpec(
                username = null,
                credential = null,
                urls = listOf(
                    "stun:stun.l.google.com:19302",
                    "stun:global.stun.twilio.com:3478",
                ),
            ),
        )

        /** Build an rpc/call parameter object (thin wrapper over [RestClient]'s builder). */
        private fun params(vararg pairs: Pair<String, Any?>): JsonObject = RestClient.build(*pairs)

        /**
         * Accepts urls as an array or as a single string; for example, "urls":"stun:a" becomes
         * ["stun:a"]. A server with no usable url returns null so fetchIceServers drops it, and
         * username and credential stay null when they are absent or not primitives.
         */
        private fun parseIceServer(element: JsonElement): IceServerSpec? {
            val server = element as? JsonObject ?: return null
            val urls = when (val u = server["urls"]) {
                is JsonArray -> u.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
                is JsonPrimitive -> listOfNotNull(u.contentOrNull)
                else -> emptyList()
            }
            if (urls.isEmpty()) return null
            return IceServerSpec(
                urls = urls,
                username = (server["username"] as? JsonPrimitive)?.contentOrNull,
                credential = (server["credential"] as? JsonPrimitive)?.contentOrNull,
            )
        }
    }
}
