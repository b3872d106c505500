package app.draw

import app.data.remote.AppContainer
import kotlinx.serialization.json.JsonElement

/** A repository's calls to the back end through the container's REST client: RPCs and table reads. */
class DrawContext(val container: AppContainer) {
    /** Waits until the stored session is restored, so the calls that follow carry the user's token. */
    suspend fun prepare() {
        container.awaitSessionStatus()
    }

    suspend fun rpc(fn: String): JsonElement = container.practiceRepository.rpc(fn)

    suspend fun select(table: String, query: String): JsonElement = container.practiceRepository.select(table, query)
}
