package app.ui2

import app.data.remote.AppContainer
import kotlinx.serialization.json.JsonElement

/** Loads the user's mentoring through the `my_mentoring` RPC. */
class FetchMyMentoring(private val container: AppContainer) : suspend () -> JsonElement? {
    /**
     * Returns raw JSON, which CachedLoader decodes; null keeps the cached data.
     */
    override suspend fun invoke(): JsonElement? = container.practiceRepository.callRpc("my_mentoring", rlsScoped = true)
}
