/*
 * Stores one consent flag for the current session through the repository RPC, then pings the call
 * session and reloads the room.
 */
package app.meet

private class ConsentUpdater(private val viewModel: MeetViewModel, private val kind: String, private val value: Boolean) {
    suspend fun run() {
        viewModel.meetRepository.rpc(
            "meeting_set_consent",
            jsonOf("p_session" to viewModel.sessionId, "p_kind" to kind, "p_value" to value)
        )
        // Runs only after the RPC returns, and is skipped when there is no call session.
        viewModel.callSession?.sendMessage("refresh")
        viewModel.refreshRoom()
    }
}
