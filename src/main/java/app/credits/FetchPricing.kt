/*
 * Calls the authenticated pricing RPC with the region passed as p_region and returns its JSON
 * result unchanged.
 */
package app.credits

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class FetchPricing(
    private val repository: CreditsRepository,
    private val region: String,
) {
    suspend operator fun invoke(): JsonElement = repository.client.value.callRpc(
        "pricing",
        buildJsonObject { put("p_region", region) },
        authed = true,
    )
}
