package app.meet

/** Coroutine that admits/denies a waiting participant via `meeting_admit` RPC, then refreshes
 *  the room. */
internal class AdmitParticipantCoroutine(private val viewModel: MeetViewModel, private val participantId: String, private val admit: Boolean) {
    suspend fun run() {
        viewModel.meetRepository.rest.callRpc(
            "meeting_admit",
            MeetingApi.jsonOf(
                "p_session" to viewModel.sessionId,
                "p_participant" to participantId,
                "p_admit" to admit,
            ),
        )
        // Peers are told to refresh only after the RPC returns; a null callSession skips this but
        // still refreshes locally.
        viewModel.callSession?.onSend("refresh")
        viewModel.refreshRoom()
    }
}
