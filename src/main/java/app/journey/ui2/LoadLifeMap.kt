/*
 * Fetches the life map through the my_life_path RPC; markRefreshed wraps this call in load and
 * stores the result as lifeMap.
 */
package app.journey.ui2

import com.fenlelix.onecareer.feature.journey.LifeMap
import app.ai.chat.SupabaseRestClient as RestClient
import kotlinx.serialization.json.JsonObject

class LoadLifeMap(private val store: JourneyRepository) {
    suspend operator fun invoke(): LifeMap? {
        val body = store.rest.rpc("my_life_path")
        // A reply that is not a JSON object, or that fails to decode, gives null; rpc errors reach
        // load as a failed state.
        val content = body as? JsonObject ?: return null
        return runCatching { RestClient.json.decodeFromJsonElement(LifeMap.serializer(), content) }.getOrNull()
    }
}
