/*
 * Requests the first page of mentor search results: no query, topic or organisation filter, limit
 * 24, offset 0. The request is made silently, and the raw JSON comes back undecoded.
 */
package app.mentors

import app.api.ApiRequestBuilder
import app.di.AppContainer
import kotlinx.serialization.json.JsonElement

class SearchMentorsCoroutine(
    private val client: AppContainer) {

    suspend operator fun invoke(): JsonElement {
        val r = client.profileRepository
        return r.rpc(
            "mentors_search",
            ApiRequestBuilder.params(
                "p_q" to null,
                "p_topic" to null,
                "p_org" to null,
                "p_limit" to 24,
                "p_offset" to 0),
            silent = true)
    }

}
