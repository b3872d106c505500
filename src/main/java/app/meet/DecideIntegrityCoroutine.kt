package app.meet

/** Coroutine that sends an integrity decision via `meeting_integrity_decide` RPC, then
 *  refreshes the room. */
internal class DecideIntegrityCoroutine(private val viewModel: MeetViewModel, private val accept: Boolean) {
    suspend fun run() {
        // A failed RPC throws before peers are notified or the room is refreshed.
        viewModel.meetRepository.rest.callRpc(
            "meeting_integrity_decide",
            MeetingApi.jsonOf("p_session" to viewModel.sessionId, "p_accept" to accept),
        )
        viewModel.callSession?.onSend("refresh")
        viewModel.refreshRoom()
    }
}
