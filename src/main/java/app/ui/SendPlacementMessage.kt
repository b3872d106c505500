package app.ui

import app.ai.chat.SupabaseRestClient

/** Posts [body] (trimmed) to [drive]'s chat via `placement_message_post`. */
internal fun sendPlacementMessage(
    repository: PlacementRepository,
    drive: String,
    body: String,
): suspend () -> Unit = {
    repository.client.rpc(
        "placement_message_post",
        SupabaseRestClient.jsonOf("p_drive" to drive, "p_body" to body.trim()),
    )
}
