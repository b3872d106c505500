/*
 * calls the my_today rpc with p_minutes set to 120 and returns the response only when it is a
 * JsonObject.
 */
package app.career

import app.ai.chat.SupabaseRestClient
import app.ai.chat.JsonBuilder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/**
 * fetches today's schedule via the my_today rpc; any failure yields null
 */
internal class TodayScheduleFetch(
    private val scope: CoroutineScope,
    private val client: SupabaseRestClient,
) {
    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    suspend fun fetch(): JsonObject? = try {
        // the safe cast turns any result that is not a json object into null, the same as a
        // failure.
        client.rpc(
            function = "my_today",
            body = JsonBuilder.jsonObjectOf("p_minutes" to 120),
            expectList = true,
        ) as? JsonObject
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) { null }
}
