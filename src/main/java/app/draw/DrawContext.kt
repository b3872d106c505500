package app.draw

import app.data.remote.AppContainer
import app.ai.chat.SupabaseRestClient
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** A repository's calls to the back end through the container's REST client: RPCs and table reads. */
class DrawContext(val container: AppContainer) {
    /** Waits until the stored session is restored, so the calls that follow carry the user's token. */
    suspend fun prepare() {
        container.awaitSessionStatus()
    }

    suspend fun rpc(fn: String): JsonElement = container.practiceRepository.rpc(fn)

    /** The SQL function [fn] with [params]; a failed call throws (the Jobs overview's loaders catch it). */
    suspend fun rpc(fn: String, params: JsonObject, abort: Boolean): JsonElement = callFunction(fn, params)

    suspend fun select(table: String, query: String): JsonElement = container.practiceRepository.select(table, query)

    /** The SQL function [fn] with [params], once the session is restored. */
    suspend fun callFunction(fn: String, params: JsonObject = SupabaseRestClient.EMPTY_JSON): JsonElement {
        prepare()
        return container.practiceRepository.rpc(fn, params)
    }
}
