package app.hiring

/**
 * Post a message for a placement drive through the `placement_message_post` RPC.
 */
internal suspend fun ApplicationSnapshot.postPlacementMessage(driveId: String, body: String) {
    // Only surrounding whitespace is trimmed; an empty body is still sent.
    client.rpc(
        "placement_message_post",
        ApiRequestBuilder.build(
            "p_drive" to driveId,
            "p_body" to body.trim(),
        ),
    )
}
