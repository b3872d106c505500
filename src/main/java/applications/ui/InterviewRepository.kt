/*
 * Wraps the REST client for the application detail screens. Reads use selectRows with hand-built
 * query strings, decoded either field by field through JsonFields or by the client's parser into
 * AppRow, OfferMini and RoundRow lists. Round changes go through callRpc with p_-prefixed
 * parameter objects. The resumes, job_applications and profiles queries filter by the signed-in
 * user id from userSession and throw SignedOutChatException when it is null, while the offer and
 * round queries filter only by application or round id. The class keeps no state beyond the client
 * and session provider, so its methods need no call order.
 */
package applications.ui

import app.ai.chat.NotFoundException
import app.ai.chat.SignedOutChatException
import app.ai.chat.SupabaseRestClient
import app.functional.ValueProvider
import alumni.ui2.JsonFields
import app.ui3.TimestampParser
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.OfferMini
import com.fenlelix.onecareer.feature.applications.RoundRow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject
import java.time.Instant
import kotlin.coroutines.cancellation.CancellationException

/**
 * Reads and updates job applications, interview rounds, offers, resumes and the profile name
 * through PostgREST queries and RPC calls on [SupabaseRestClient].
 */
internal class InterviewRepository(
    private val rest: SupabaseRestClient,
    private val userSession: ValueProvider<String?>,
) {
    /**
     * Returns (id, title) pairs for up to 100 of the user's resumes, most recently updated first;
     * a missing id becomes an empty string and a missing title becomes "Resume".
     */
    suspend fun listResumes(): List<Pair<String, String>> {
        val uid = userSession.provide() ?: throw SignedOutChatException()
        val query = buildString {
            append("select=id,title")
            append("&owner_id=eq.")
            append(uid)
            append("&order=updated_at.desc")
            append("&limit=100")
        }
        val arr = rest.selectRows("resumes", query)
        return JsonFields.toObjectList(arr).map { obj ->
            val id = JsonFields.getStringOrNull("id", obj).orEmpty()
            val title = JsonFields.getStringOrNull("title", obj) ?: "Resume"
            id to title
        }
    }

    /**
     * Filters by both id and owner_id, so another user's application yields no row and surfaces as
     * NotFoundException, the same as an unknown id.
     */
    suspend fun getJobApplication(applicationId: String): AppRow {
        val uid = userSession.provide() ?: throw SignedOutChatException()
        val query = buildString {
            append("select=*")
            append("&id=eq.").append(applicationId)
            append("&owner_id=eq.").append(uid)
            append("&limit=1")
        }
        val rows = rest.parser.decodeFromJsonElement(
            ListSerializer(AppRow.serializer()),
            rest.selectRows("job_applications", query),
        )
        return rows.firstOrNull() ?: throw NotFoundException()
    }

    /**
     * Offers come back oldest first, because order=created_at with no direction suffix sorts
     * ascending in PostgREST; no owner filter is added here.
     */
    suspend fun getJobOffers(applicationId: String): List<OfferMini> {
        val query = buildString {
            append("select=id,parent_id,version,ctc_total,currency,status,verdict")
            append("&application_id=eq.").append(applicationId)
            append("&order=created_at")
        }
        return rest.parser.decodeFromJsonElement(
            ListSerializer(OfferMini.serializer()),
            rest.selectRows("job_offers", query),
        )
    }

    /**
     * Rounds are sorted ascending by round_no.
     */
    suspend fun listInterviewRounds(applicationId: String): List<RoundRow> {
        val query = "select=*&application_id=eq.$applicationId&order=round_no"
        return rest.parser.decodeFromJsonElement(
            ListSerializer(RoundRow.serializer()),
            rest.selectRows("interview_rounds", query),
        )
    }

    suspend fun completeRound(
        roundId: String,
        outcome: String,
        questions: List<String>,
        difficulty: Int,
        feeling: Int,
        learned: String?,
    ): Int {
        // Questions are trimmed and any shorter than 8 characters are dropped, so "  Why us? "
        // becomes "Why us?" (7 chars) and is discarded; question_count counts only the kept ones.
        val cleanQuestions = questions.map { it.trim() }.filter { it.length >= 8 }
        // A blank or whitespace-only learned note is sent as null rather than as an empty string.
        val cleanLearned = learned?.trim()?.takeIf { it.isNotEmpty() }
        val debrief = mapOf<String, Any?>(
            "difficulty" to difficulty,
            "feeling" to feeling,
            "learned" to cleanLearned,
            "question_count" to cleanQuestions.size,
        )
        val params = arrayOf<Pair<String, Any?>>(
            "p_id" to roundId,
            "p_outcome" to outcome,
            "p_questions" to cleanQuestions,
            "p_debrief" to debrief,
        )
        val result = rest.callRpc("complete_round", SupabaseRestClient.jsonObjectOf(*params))
        // The RPC's xp field is returned as the points awarded; if the result is not an object or
        // has no integer xp, 10 is returned.
        return (result as? kotlinx.serialization.json.JsonObject)?.let { JsonFields.getInt("xp", it) } ?: 10
    }

    suspend fun getRoundApplicationId(roundId: String): String? {
        // Returns null both when no round matches and when the matching row has no application_id.
        val arr = rest.selectRows("interview_rounds", "select=application_id&id=eq.$roundId&limit=1")
        return JsonFields.toObjectList(arr).firstOrNull()?.let { JsonFields.getStringOrNull("application_id", it) }
    }

    /** Meeting attached to a candidate round; null when there is none or the call fails. */
    suspend fun findMeetingForRound(candidateRound: String): RoomInfo? {
        // Cancellation is rethrown before the catch-all so the coroutine still stops; every other
        // throwable, a null result or a non-object result ends in null.
        val raw = try {
            rest.callRpc(
                "meeting_for_round",
                SupabaseRestClient.jsonObjectOf("p_candidate_round" to candidateRound),
                optional = true,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            return null
        } ?: return null
        val obj = raw as? JsonObject ?: return null
        val sessionId = JsonFields.getStringOrNull("session_id", obj) ?: return null
        // A missing or unparseable scheduled_at discards the meeting, while a missing status falls
        // back to "scheduled" and a missing duration to 60 minutes.
        val scheduledAt = TimestampParser.parse(JsonFields.getStringOrNull("scheduled_at", obj)) ?: return null
        val status = JsonFields.getStringOrNull("status", obj) ?: "scheduled"
        val durationMin = JsonFields.getInt("duration_min", obj) ?: 60
        return RoomInfo(
            sessionId = sessionId,
            at = scheduledAt,
            status = status,
            durationMin = durationMin,
        )
    }

    suspend fun cancelRound(roundId: String, by: String, reason: String?): String? {
        // Blank reasons are sent as null. The result prefers the RPC's advice text, then message,
        // and is null when neither exists or the result is not an object.
        val cleanReason = reason?.takeIf { it.isNotBlank() }
        val params = arrayOf<Pair<String, Any?>>(
            "p_id" to roundId,
            "p_by" to by,
            "p_reason" to cleanReason,
        )
        val result = rest.callRpc("cancel_round", SupabaseRestClient.jsonObjectOf(*params))
        val obj = result as? JsonObject ?: return null
        return JsonFields.getStringOrNull("advice", obj) ?: JsonFields.getStringOrNull("message", obj)
    }

    suspend fun rescheduleRound(roundId: String, newAt: Instant, note: String?): String {
        // Instant.toString yields an ISO-8601 UTC timestamp ending in Z.
        val iso = newAt.toString()
        val cleanNote = note?.takeIf { it.isNotBlank() }
        val params = arrayOf<Pair<String, Any?>>(
            "p_id" to roundId,
            "p_new_at" to iso,
            "p_note" to cleanNote,
        )
        val result = rest.callRpc("reschedule_round", SupabaseRestClient.jsonObjectOf(*params))
        val obj = result as? JsonObject
        // last_minute counts only when its JSON text is exactly true, so a string value "true"
        // (printed with quotes) does not match; when advice is absent the result is just
        // "Rescheduled. " or "Last-minute change noted. ".
        val lastMinute = obj?.get("last_minute")?.toString() == "true"
        val prefix = if (lastMinute) "Last-minute change noted. " else "Rescheduled. "
        return prefix + (obj?.let { JsonFields.getStringOrNull("advice", it) } ?: "")
    }

    /**
     * Any failure, including being signed out, yields an empty string, except cancellation, which
     * is rethrown so runCatching does not swallow it.
     */
    suspend fun getProfileName(): String = runCatching {
        val uid = userSession.provide() ?: throw SignedOutChatException()
        val q = "select=full_name&id=eq.$uid&limit=1"
        JsonFields.toObjectList(rest.selectRows("profiles", q)).firstOrNull()
            ?.let { JsonFields.getStringOrNull("full_name", it) }
            .orEmpty()
    }.getOrElse { if (it is CancellationException) throw it; "" }
}
