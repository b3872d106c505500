/*
 * Returns the result of the authenticated my_verification RPC unchanged; the call takes no
 * arguments.
 */
package app.credits

import kotlinx.serialization.json.JsonElement

class FetchVerification(
    private val repository: CreditsRepository,
) {
    suspend operator fun invoke(): JsonElement = repository.client.value.callRpc("my_verification", authed = true)
}
