/*
 * Calls the mentors_search RPC through the container's practice repository with query, topic and
 * organization all set to null, asking for 24 results from offset 0, and returns the JSON result.
 */
package app.mentors

import app.data.remote.AppContainer
import app.ai.chat.SupabaseRestClient as PracticeRepository
import kotlinx.serialization.json.JsonElement

/**
 * First page of the mentor search without any filter.
 */
class SearchAllMentors(
    private val client: AppContainer
) {
    suspend operator fun invoke(): JsonElement? {
        val repository = client.practiceRepository
        val params = PracticeRepository.params(
            "p_q" to null,
            "p_topic" to null,
            "p_org" to null,
            "p_limit" to 24,
            "p_offset" to 0,
        )
        return repository.callRpc("mentors_search", params, true)
    }
}
