package applications.ui

import app.rpc.RpcClient

/** Runs one of the application mark actions on the server, then shows [notes] as the message. */
suspend fun ApplicationDetailStore.mark(action: String, notes: String) {
    val journey = journeyRepository
    // Only these three RPC names pass; anything else throws before any call.
    require(action in setOf("mark_followup_sent", "mark_application_ghosted", "mark_application_responded"))
    journey.rpc.call(action, RpcClient.params("p_app" to appId))
    showMessage(notes)
}
