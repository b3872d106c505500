package app.account2

import app.ai.chat.SupabaseRestClient
import app.display.DueCount
import app.display.JsonCounts
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray

/**
 * The module counts and profile counters: **`my_module_counts()`** returns one key per module,
 * decoded into `Map<String, DueCount>` (`n` and `due` per module); `my_orgs()` returns the
 * caller's orgs.
 */
class CountsRepository(
    private val rest: SupabaseRestClient,
    private val auth: SupabaseAuthRepository,
) {
    /** Per-module counts. Empty when the RPC result isn't a JSON object. */
    suspend fun fetchModuleCounts(): Map<String, DueCount> {
        run {
            // A JSONB OBJECT (one key/value per module), not a row array — read it as a JsonObject.
            val obj = rest.callRpc("my_module_counts", tolerant = true) as? JsonObject ?: return emptyMap()
            return obj.mapNotNull { (key, value) ->
                val row = value as? JsonObject ?: return@mapNotNull null
                key to DueCount(JsonCounts.toIntOrZero(row["n"]), JsonCounts.toIntOrZero(row["due"]))
            }.toMap()
        }
    }

    /** Employment-history count. No dedicated RPC — a tiny authenticated read; 0 without a user or on any failure. */
    suspend fun countEmployments(): Int {
        // Without a signed-in user no request is made.
        val userId = auth.currentUserId() ?: return 0
        return runCatching {
            // With limit=1 the result is only 0 or 1, so this tells whether any record exists, not
            // how many.
            rest.selectRows(
                table = "employment_records",
                query = "select=id&owner_id=eq.$userId&limit=1",
            ).jsonArray.size
        }.getOrDefault(0)
    }

    /** Whether the user has any organizations — `my_orgs()` non-empty; null when the call fails. */
    suspend fun hasOrganizations(): Boolean? =
        runCatching { (rest.callRpc("my_orgs", tolerant = true) as? JsonArray)?.isNotEmpty() ?: false }.getOrNull()
}
