package app.journey.ui2

import app.ai.chat.SupabaseRestClient as RestClient
import com.fenlelix.onecareer.feature.journey.JourneyNext
import kotlinx.serialization.json.JsonObject

/** The next journey to act on; null when the response is no object, can't be decoded or has a blank title. */
class FetchNextJourney(private val repository: JourneyRepository) {
    suspend operator fun invoke(): JourneyNext? {
        // Read-only call that takes no parameters.
        val element = repository.rest.rpc("my_journey_next", readOnly = true)
        return (element as? JsonObject)?.let {
            // Any decoding failure turns into null here instead of reaching the caller.
            runCatching { RestClient.json.decodeFromJsonElement(JourneyNext.serializer(), it) }.getOrNull()
        }?.takeIf { !it.title.isBlank() }
    }
}
