/*
 * Sends a message for the view model's app through the hiring_message RPC, with surrounding
 * whitespace trimmed from the body.
 */
package app.ui

class HiringMessageSender(
    val request: ApplicationDetailViewModel,
    val body: String,
) {
    suspend fun send() {
        request.repository.rest.callRpc("hiring_message", RestClient.jsonParams("p_app" to request.appName, "p_body" to body.trim()))
    }
}
