package app.meet

/** Removes [participant] from the meeting via the `meeting_remove` RPC, then refreshes. */
class LeaveMeetingJob(
    val session: MeetViewModel,
    val participant: String,
) {
    suspend fun execute() {
        val repository = session.meetRepository
        val params = repository.buildParams(
            "p_session" to session.sessionId,
            "p_participant" to participant,
        )
        repository.client.rpc("meeting_remove", params)
        // Sent only after the RPC returns; with no call session it is skipped, but the room still
        // refreshes.
        session.callSession?.sendMessage("refresh")
        session.refreshRoom()
    }
}
