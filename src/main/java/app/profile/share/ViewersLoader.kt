package app.profile.share

import app.data.remote.AppContainer
import java.io.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import rpc.RpcError

/**
 * Loads the "who can see me" data: the viewer feed and the talent preferences.
 * A failed preferences read is skipped; a failed viewer read throws.
 */
class ViewersLoader(val container: AppContainer) {

    suspend fun loadViewerData(): JsonObject =
        buildJsonObject {
            // This call is not wrapped, so a failed viewer read throws out of the builder and no
            // object is returned.
            put("viewers", container.practiceRepository.callRpc("my_profile_viewers", readOnly = true))
            // A failed preferences read leaves the "prefs" key absent rather than set to null.
            runCatching { container.practiceRepository.callRpc("my_talent_preferences", readOnly = true) }
                .getOrNull()?.let { put("prefs", it) }
        }

    /** Runs [block]; null when it succeeds, otherwise the failure as described by [RpcError]. */
    suspend fun runSafely(block: suspend () -> Unit): Serializable? =
        runCatching { block(); null }.getOrElse { RpcError.describe(it) }
}
