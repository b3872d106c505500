/*
 * Reads and writes coach and negotiation records through the container's practiceRepository. Table
 * reads go through selectRows with PostgREST-style query strings and are decoded into typed lists
 * using the repository's own Json instance. Scenario loading and debrief saving use callRpc, and
 * chat goes through invokeFunction. Every data method casts target to AppContainer, so it works
 * only on instances whose target is an AppContainer. The companion helpers read optional string
 * and int fields, returning null where a field is missing or has the wrong shape.
 */
package app.coach

import coach.CoachReply
import coach.Debrief
import coach.Scenario
import app.ai.chat.SupabaseRestClient as BackendClient
import app.data.remote.AppContainer
import com.fenlelix.onecareer.feature.coach.CoachMessage
import com.fenlelix.onecareer.feature.coach.CoachSession
import com.fenlelix.onecareer.feature.coach.CoachThread
import com.fenlelix.onecareer.feature.coach.OfferLite
import com.fenlelix.onecareer.feature.coach.PastNegotiation
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.put

/**
 * Multi-purpose adapter: [kind] selects the role an instance plays and [target]
 * is the object that role delegates to.
 */
open class CoachBridge {

    val kind: Int
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind and stores the container as target, which meets the cast that every data method
     * below makes. An instance built with the two-argument constructor around another kind of
     * target throws ClassCastException on the first of these calls.
     */
    constructor(container: AppContainer) {
        kind = 14
        target = container
    }

    suspend fun fetchCoachSessions(): List<CoachSession> {
        val repository = (target as AppContainer).practiceRepository
        val json = repository.json
        // The server sorts by created_at descending and returns at most six rows, so the first
        // list entry is the newest session.
        val result = repository.selectRows("coach_sessions", "select=id,kind,title,created_at&order=created_at.desc&limit=6")
        return json.decodeFromJsonElement(ListSerializer(CoachSession.serializer()), result)
    }

    suspend fun fetchFeatureCreditCost(code: String): Int? {
        // runCatching turns every failure into null: a failed request, a result that is not a
        // JsonArray, no matching row, or a credit_cost that is not an integer.
        return runCatching {
            val repository = (target as AppContainer).practiceRepository
            val result = repository.selectRows("ai_features", "select=credit_cost&code=eq.$code&limit=1")
            val arr = (result as JsonArray).firstOrNull() as? JsonObject
            val cost = arr?.get("credit_cost") as? JsonPrimitive
            cost?.intOrNull
        }.getOrNull()
    }

    suspend fun fetchJobOffers(): List<OfferLite> {
        val repository = (target as AppContainer).practiceRepository
        // The smart cast from the line above lets target be used as an AppContainer here without
        // another cast.
        val userId = target.authRepository.currentUserId()
        val uid = userId ?: ""
        // The not.in filter drops offers in the four listed statuses, and at most ten offers are
        // returned, newest first.
        val query = "select=id,company,role,status&owner_id=eq.$uid&status=not.in.(superseded,declined,rescinded,expired)&order=created_at.desc&limit=10"
        val json = repository.json
        val result = repository.selectRows("job_offers", query)
        return json.decodeFromJsonElement(ListSerializer(OfferLite.serializer()), result)
    }

    suspend fun fetchPastNegotiations(): List<PastNegotiation> {
        val repository = (target as AppContainer).practiceRepository
        val userId = target.authRepository.currentUserId()
        val uid = userId ?: ""
        val query = "select=id,kind,scores,created_at&owner_id=eq.$uid&order=created_at.desc&limit=5"
        val json = repository.json
        val result = repository.selectRows("negotiation_sessions", query)
        return json.decodeFromJsonElement(ListSerializer(PastNegotiation.serializer()), result)
    }

    suspend fun fetchCoachThreads(limit: Int): List<CoachThread> {
        val repository = (target as AppContainer).practiceRepository
        val query = "select=id,title,mode,updated_at&order=updated_at.desc&limit=$limit"
        val json = repository.json
        val result = repository.selectRows("coach_threads", query)
        return json.decodeFromJsonElement(ListSerializer(CoachThread.serializer()), result)
    }

    suspend fun fetchNegotiationScenario(offerId: String): Scenario {
        val repository = (target as AppContainer).practiceRepository
        val params = BackendClient.paramsOf("p_offer" to offerId)
        val response = repository.callRpc("negotiation_scenario", params, true)
        // If the RPC returns anything other than a JSON object, the result is a default Scenario
        // and no field is read.
        val obj = response as? JsonObject ?: return Scenario()
        val company = readJsonString("company", obj)
        val role = readJsonString("role", obj)
        val work = readJsonString("work_mode", obj)
        // The value is parsed from the primitive's text, so both 12.5 and "12.5" give 12.5, while
        // "abc" gives null.
        val hike = (obj["hike_pct"] as? JsonPrimitive)?.let { it.content.toDoubleOrNull() }
        val variable = (obj["variable_share_pct"] as? JsonPrimitive)?.let { it.content.toDoubleOrNull() }
        // Only an explicit JSON true counts. A missing field, JSON null, or a value that is not a
        // boolean all give false.
        val bonus = (obj["has_joining_bonus"] as? JsonPrimitive)?.booleanOrNull == true
        val notice = readJsonInt("notice_days", obj)
        val probation = readJsonInt("probation_months", obj)
        val bond = readJsonInt("bond_months", obj)
        val days = readJsonInt("days_to_respond", obj)
        return Scenario(company, role, work, hike, variable, bonus, notice, probation, bond, days)
    }

    suspend fun sendCoachChat(
        message: String,
        mode: String,
        threadId: String?,
        locale: String?,
    ): CoachReply {
        val repository = (target as AppContainer).practiceRepository
        val inner = buildJsonObject {
            put("message", JsonPrimitive(message))
            put("mode", JsonPrimitive(mode))
            // A null threadId or locale leaves its key out of the input object entirely instead of
            // sending a JSON null.
            if (threadId != null) put("thread_id", JsonPrimitive(threadId))
            if (locale != null) put("language", JsonPrimitive(locale))
        }
        val payload = buildJsonObject {
            put("feature", JsonPrimitive("coach.chat"))
            put("input", inner)
        }
        val resp = repository.invokeFunction("ai-gateway", payload)
        val obj = resp as? JsonObject
        // Output falls back to an empty string when the response is not an object or has no usable
        // output field.
        val output = obj?.let { readJsonString("output", it) } ?: ""
        // When the response has no thread_id, the caller's threadId is kept, so the reply can
        // still be null if both are absent.
        val tid = obj?.let { readJsonString("thread_id", it) } ?: threadId
        return CoachReply(output, tid)
    }

    suspend fun fetchCoachMessages(threadId: String): List<CoachMessage> {
        val repository = (target as AppContainer).practiceRepository
        // Returns up to 200 rows in ascending id order, which keeps them in stored order.
        val query = "select=role,content&thread_id=eq.$threadId&order=id.asc&limit=200"
        val json = repository.json
        val result = repository.selectRows("coach_messages", query)
        val list = json.decodeFromJsonElement(ListSerializer(CoachMessage.serializer()), result)
        // Roles other than user and assistant are removed after the 200-row limit is applied, so
        // fewer than 200 messages can come back even when more exist.
        return list.filter { it.role == "user" || it.role == "assistant" }
    }

    suspend fun saveNegotiationDebrief(
        kind: String,
        offerId: String?,
        threadId: String?,
        debrief: Debrief,
    ) {
        // The debrief scores and tips are nested into one JSON object, which is sent as the single
        // p_scores parameter.
        val scoresValue = buildJsonObject {
            put("anchoring", debrief.anchoring)
            put("justification", debrief.justification)
            put("concessions", debrief.concessions)
            put("tone", debrief.tone)
            put("overall", debrief.overall)
            put("turns", debrief.turns)
            val tipsList = debrief.tips.map { JsonPrimitive(it) }
            put("tips", JsonArray(tipsList))
        }
        val repository = (target as AppContainer).practiceRepository
        val params = BackendClient.paramsOf(
            "p_kind" to kind,
            "p_offer" to offerId,
            "p_thread" to threadId,
            "p_scores" to scoresValue,
        )
        repository.callRpc("save_negotiation_debrief", params)
    }

    companion object {
        fun readJsonString(key: String, obj: JsonObject): String? {
            // Returns null when the key is missing or its value is an object or array instead of a
            // primitive.
            val element = obj[key] as? JsonPrimitive ?: return null
            // contentOrNull gives null for JSON null, while a number yields its text, for example
            // 30 becomes "30".
            return element.contentOrNull
        }

        fun readJsonInt(key: String, obj: JsonObject): Int? {
            val element = obj[key] as? JsonPrimitive ?: return null
            // intOrNull gives 30 for both 30 and "30", but null for 30.5 or a value outside the
            // Int range.
            return element.intOrNull
        }
    }
}
