/*
 * Sends set_talent_visibility with the given level directly, with no state read and no runSafely
 * wrapper, discarding the result.
 */
package app.profile.share

import app.ai.chat.RpcClient

@Suppress("FunctionName")
private suspend fun ExitSessionRequest(
    store: ViewersLoader,
    level: String,
) {
    val client = store.api.client()
    val buildJsonObject = RpcClient.buildJsonObject(
        Pair(
            "p_level",
            level,
        ),
    )
    client.rpc("set_talent_visibility", buildJsonObject)
}
