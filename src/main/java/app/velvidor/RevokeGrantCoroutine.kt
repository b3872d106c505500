/*
 * Wraps one grant revocation as a suspend function object. Invoking it sends the grant id as
 * p_grant to the revoke_contact_grant RPC through the repository's client.
 */
package app.velvidor

import app.ai.chat.SupabaseRestClient

final class RevokeGrantCoroutine(
    private val repository: VelviDorRepository,
    private val grantId: String
) : suspend () -> Unit {

	override suspend fun invoke() {
        val objectLit = SupabaseRestClient.buildJsonObject(
            Pair("p_grant", this.grantId)
        )
        this.repository.client.callRpc("revoke_contact_grant",
            objectLit)
    }

}
