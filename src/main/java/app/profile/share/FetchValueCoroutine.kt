/*
 * Sets talent visibility to the level held in the state by sending set_talent_visibility inside
 * the store's runSafely, returning what runSafely yields.
 */
package app.profile.share

import A0.j0_2
import app.ai.chat.RpcClient

@Suppress("FunctionName")
private suspend fun ResumeViewerCoroutine(
    store: ViewersLoader,
    valueState: j0_2<String>,
): Any? {
    // Read before the block runs.
    val value = valueState.value
    return store.runSafely {
        val client = store.api.client()
        val buildJsonObject = RpcClient.buildJsonObject(
            Pair(
                "p_level",
                value,
            ),
        )
        client.rpc("set_talent_visibility", buildJsonObject)
        Unit
    }
}
