/*
 * Fetches the profile preview for the kind held in the state by calling my_profile_preview and
 * returning the RPC result.
 */
package app.profile.share

import A0.j0_2
import app.ai.chat.RpcClient

@Suppress("FunctionName")
private suspend fun ProfilePreviewCoroutine(
    store: ViewersLoader,
    valueState: j0_2<String>,
): Any? {
    val value = valueState.value
    val client = store.api.client()
    val buildJsonObject = RpcClient.buildJsonObject(
        Pair(
            "p_kind",
            value,
        ),
    )
    // This RPC call also passes true as a third argument.
    return client.rpc(
        "my_profile_preview",
        buildJsonObject,
        true,
    )
}
