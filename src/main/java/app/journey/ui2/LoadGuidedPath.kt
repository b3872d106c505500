/*
 * Fetches the guided path through the my_guided_path RPC; markRefreshed wraps this call in load
 * and stores the result as guidedPath.
 */
package app.journey.ui2

import com.fenlelix.onecareer.feature.journey.GuidedPath
import app.ai.chat.SupabaseRestClient as RestClient
import kotlinx.serialization.json.JsonObject

class LoadGuidedPath(private val store: JourneyRepository) {
    suspend operator fun invoke(): GuidedPath? {
        val body = store.rest.rpc("my_guided_path")
        // A reply that is not a JSON object, or that fails to decode, gives null; an error thrown
        // by rpc itself still propagates.
        val content = body as? JsonObject ?: return null
        return runCatching {
            RestClient.json.decodeFromJsonElement(GuidedPath.serializer(), content)
        }.getOrNull()
    }
}
