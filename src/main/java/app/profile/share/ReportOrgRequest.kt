/*
 * Reports an organisation with the given reason through the report_org RPC, always sending
 * p_detail as null, not using runSafely, and discarding the result.
 */
package app.profile.share

import app.ai.chat.RpcClient

@Suppress("FunctionName")
private suspend fun ApplyConfirmRequest(
    store: ViewersLoader,
    orgId: String,
    reason: String,
) {
    val client = store.api.client()
    val buildJsonObject = RpcClient.buildJsonObject(
        Pair(
            "p_org",
            orgId,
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
}
