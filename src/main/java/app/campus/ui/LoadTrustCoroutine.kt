/*
 * Fetches a single "my_trust" result through RpcCalls.call, using the client taken from the
 * repository's API.
 */
package app.campus.ui

import app.data.RpcCalls

class LoadTrustCoroutine(
    val repo: RpcClient,
) {
    suspend fun invoke(): Any? =
        RpcCalls.call(repo.api.client(), "my_trust", single = true)
}
