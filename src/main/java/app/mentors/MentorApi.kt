/*
 * Holds the AppContainer and runs the mentor search RPC, decoding its JSON into MentorSearch. The
 * note, report and review coroutines reach profileRepository through its public client.
 */
package app.mentors

import app.ai.chat.SupabaseRestClient as ApiRequestBuilder
import app.di.AppContainer
import com.fenlelix.onecareer.feature.mentors.MentorSearch

class MentorApi(
    val client: AppContainer) {
    suspend fun searchMentors(q: String?, offset: Int): MentorSearch {

        val r = client.profileRepository
        val raw = r.rpc(
            "mentors_search",
            ApiRequestBuilder.params("p_q" to q?.trim()?.takeIf(String::isNotEmpty),
                "p_topic" to null,
                "p_org" to null,
                "p_limit" to 24,
                "p_offset" to offset),
            readOnly = true)

        return r.json.decodeFromJsonElement(MentorSearch.serializer(), raw)
    }

}
