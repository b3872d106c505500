/*
 * Reports an organisation through the report_org RPC inside the store's runSafely, taking the
 * reason from a state holder and sending p_detail as null.
 */
package app.profile.share

import A0.j0_2
import app.ai.chat.RpcClient

@Suppress("FunctionName")
private suspend fun ResetScoreCoroutine(
    store: ViewersLoader,
    value: String,
    valueState: j0_2<String>,
): Any? {
    // Read once up front, so the block uses this captured value.
    val reason = valueState.value
    return store.runSafely {
        val client = store.api.client()
        val buildJsonObject = RpcClient.buildJsonObject(
            Pair(
                "p_org",
                value,
            ),
            Pair(
                "p_reason",
                reason,
            ),
            Pair(
                "p_detail",
                null,
            ),
        )
        client.rpc("report_org", buildJsonObject)
        Unit
    }
}
