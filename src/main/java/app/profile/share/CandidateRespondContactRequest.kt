/*
 * Answers a candidate contact request by sending candidate_respond_contact with the candidate id
 * and accept flag through the store's client.
 */
package app.profile.share

import app.ai.chat.RpcClient

@Suppress("FunctionName")
private suspend fun PauseSessionRequest(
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
    // Any result is not used.
    client.rpc("candidate_respond_contact", buildJsonObject)
}
