/*
 * Passes one CallLabels request to the session's handleSignal.
 */
package app.meet

class SessionStepJob internal constructor(
    private val client: WebRtcSession,
    private val request: CallLabels,
) {
    public suspend fun run() {
        client.handleSignal(request)
    }
}
