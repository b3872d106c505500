/*
 * Sends candidate_respond_unlock with the candidate id and accept flag; the payload keys match the
 * contact response, and only the RPC name differs.
 */
package app.profile.share

import app.ai.chat.RpcClient

@Suppress("FunctionName")
private suspend fun QuitSessionRequest(
    store: ViewersLoader,
    candidateId: String,
    accept: Boolean,
) {
    val client = store.api.client()
    val buildJsonObject = RpcClient.buildJsonObject(
        Pair(
            "p_id",
            candidateId,
        ),
        Pair(
            "p_accept",
            accept,
        ),
    )
    client.rpc("candidate_respond_unlock", buildJsonObject)
}
