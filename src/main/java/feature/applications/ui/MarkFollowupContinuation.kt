package feature.applications.ui

import app.network.RestClient

/** Runs a follow-up action ('mark_followup_sent' / '…_ghosted' / '…_responded') for the application, then shows the message. */
internal suspend fun AppDetailLoader.markFollowup(action: String, message: String) {
    // Any other action name throws IllegalArgumentException before the RPC is made.
    require(action in setOf("mark_followup_sent", "mark_application_ghosted", "mark_application_responded"))
    repository.client.rpc(action, RestClient.buildParams("p_app" to appId))
    // The message shows only if the RPC returned without throwing.
    showToast(message)
}
