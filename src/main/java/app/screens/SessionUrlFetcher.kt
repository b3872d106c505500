package app.screens

import app.di.AppContainer
import com.fenlelix.onecareer.core.network.RestClient
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Asks the backend function `web-session` for a URL that opens [pathArg] in the web app.
 * Returns null when there is no session or the response carries no string `url`.
 */
class SessionUrlFetcher(private val pathArg: String, private val client: AppContainer) {
    /**
     * No session means no request is sent and null comes back.
     */
    suspend fun fetch(): String? =
        client.sessionRepository.current()?.let {
            // A body that is not a JSON object, or whose `url` is absent or not a string, also
            // yields null.
            val body = client.supabase.post(
                "web-session",
                RestClient.of("path" to pathArg),
            ) as? JsonObject
            (body?.get("url") as? JsonPrimitive)?.takeIf { it.isString }?.content
        }
}
