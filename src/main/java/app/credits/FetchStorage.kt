/*
 * Returns the result of the authenticated my_storage RPC unchanged; the call takes no arguments.
 */
package app.credits

import kotlinx.serialization.json.JsonElement

class FetchStorage(
    private val repository: CreditsRepository,
) {
    suspend operator fun invoke(): JsonElement = repository.client.value.callRpc("my_storage", authed = true)
}
