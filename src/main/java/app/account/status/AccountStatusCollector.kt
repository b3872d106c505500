/*
 * Gathers five account-status RPC results from the practice repository into one JSON object,
 * tolerating partial failure. Each call is wrapped on its own, so cancellation still propagates
 * while any other error drops only that piece. The merged object holds only the pieces that
 * succeeded.
 */
package app.account.status

import app.ai.chat.NetworkChatException
import app.data.remote.AppContainer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlin.coroutines.cancellation.CancellationException

object AccountStatusCollector {
    /**
     * Runs the five calls one after another. Any failure other than cancellation, including a
     * result that is not a JsonObject, becomes null instead of stopping the remaining calls.
     */
    suspend fun collectStatus(appContainer: AppContainer): JsonObject {
        val rest = appContainer.practiceRepository
        val profile = runCatching {
            rest.callRpc("my_profile", null, true) as JsonObject
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()

        val completeness = runCatching {
            rest.callRpc("my_completeness", null, true) as JsonObject
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()

        val identity = runCatching {
            rest.callRpc("my_identity_status", null, true) as JsonObject
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()

        val trust = runCatching {
            rest.callRpc("my_trust", null, true) as JsonObject
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()

        val storage = runCatching {
            rest.callRpc("my_storage_level", null, true) as JsonObject
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()

        // Fail only when every single request failed
        if (profile == null && completeness == null && identity == null && trust == null && storage == null) {
            // Total failure is reported only here. If even one call succeeds, the caller gets a
            // partial object instead of an exception.
            throw NetworkChatException(null)
        }

        // Two keys are shortened: the my_completeness result goes under comp and
        // my_identity_status under id, so readers must use these keys. For example, if only trust
        // and storage succeed, the object has exactly the keys trust and storage.
        return buildJsonObject {
            if (profile != null) put("profile", profile)
            if (completeness != null) put("comp", completeness)
            if (identity != null) put("id", identity)
            if (trust != null) put("trust", trust)
            if (storage != null) put("storage", storage)
        }
    }
}
