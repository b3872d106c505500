/*
 * Calls the meeting_integrity_stop RPC for the session, then sends "refresh" when a call session
 * exists, and finally reloads the room.
 */
package app.meet

class StopSessionJob internal constructor(
    private val viewModel: MeetViewModel,
) {
    public suspend fun run() {
        viewModel.meetRepository.rest.callRpc(
            "meeting_integrity_stop",
            MeetingApi.jsonOf(
                Pair("p_session", viewModel.sessionId),
            ),
        )
        viewModel.callSession?.sendMessage("refresh")
        viewModel.refreshRoom()
    }
}
