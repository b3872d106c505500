package app.journey.ui2

import app.ai.chat.ChatException as ErrorState
import app.ai.chat.SupabaseRestClient as RestClient
import app.errors.RestException
import com.fenlelix.onecareer.feature.journey.JourneyAdded
import com.fenlelix.onecareer.feature.journey.JourneyCatalog
import com.fenlelix.onecareer.feature.journey.JourneyNext
import kotlinx.coroutines.CancellationException

/** The store LoadNextJourneyContinuation loads the next step from. */
typealias JourneyStore = JourneyRepository

class JourneyRepository(rest: RestClient) {
    val rest: RestClient = rest

    suspend fun addToJourney(
        sourceType: String,
        sourceId: String,
        kind: String,
        date: String,
        required: Boolean,
        journey: String,
    ): JourneyAdded? {
        val params = RestClient.build(
            "p_source_type" to sourceType,
            "p_source_id" to sourceId,
            "p_date" to date,
            "p_kind" to kind,
            "p_required" to required,
            "p_journey" to journey,
        )
        // Whether the result is null is decided by parseJourneyAdded, not by this call.
        val element = rest.rpc("add_to_journey", params)
        return JourneyCatalog.parseJourneyAdded(element)
    }

    /** Start the AI journey generator; the response is ignored. */
    suspend fun startJourneyGuide(): Unit {
        // The guide feature takes no input, so an empty map is sent.
        val params = RestClient.build("feature" to "journey.guide", "input" to emptyMap<String, Any?>())
        rest.invokeFunction("ai-gateway", params)
    }

    /** Mark a guide suggestion with [status]. */
    suspend fun markJourneyGuide(key: String, status: String, title: String): Unit {
        val params = RestClient.build("p_key" to key, "p_status" to status, "p_title" to title)
        rest.rpc("journey_guide_mark", params)
    }

    /** Move a guide suggestion to the plan on [date]. */
    suspend fun moveJourneyGuideToPlan(key: String, date: String?): JourneyAdded? {
        val params = RestClient.build("p_key" to key, "p_date" to date)
        val element = rest.rpc("journey_guide_to_plan", params)
        return JourneyCatalog.parseJourneyAdded(element)
    }

    /** Run [action]; null when it fails with a [RestException] or because the server function
     *  is missing, every other failure (cancellation too) is rethrown. */
    suspend fun <T> safeRpc(action: suspend () -> T): T? {
        return try {
            action()
        } catch (e: CancellationException) {
            throw e
        } catch (e: ErrorState) {
            // Any RestException yields null whatever its code.
            if (e is RestException) {
                null
            } else if (e.code == "PGRST202" || e.code == "42883") { // function not found on the server
                null
            } else {
                // Other error codes still reach the caller.
                throw e
            }
        }
    }

    /** The next step (my_journey_next); a blank one, which no card shows, when there is none. */
    suspend fun fetchNext(): JourneyNext = FetchNextJourney(this)() ?: JourneyNext()

    /** Runs [block]; its failure reaches the caller (LoadNextJourneyContinuation keeps its previous value). */
    suspend fun <T> load(block: suspend () -> T): T = block()
}
