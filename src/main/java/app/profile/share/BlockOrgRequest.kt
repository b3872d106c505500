/*
 * Calls the block_org RPC through the store's client, passing the organisation value and the block
 * flag exactly as given.
 */
package app.profile.share

import app.ai.chat.RpcClient

@Suppress("FunctionName")
private suspend fun ResumeSkillRequest(
    store: ViewersLoader,
    value: String,
    block: Boolean,
) {
    val client = store.api.client()
    val buildJsonObject = RpcClient.buildJsonObject(
        Pair(
            "p_org",
            value,
        ),
        Pair(
            "p_block",
            block,
        ),
    )
    // The RPC result is not used.
    client.rpc("block_org", buildJsonObject)
}
