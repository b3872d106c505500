/*
 * Removes a participant from the session on the server, tells the room to refresh, then reloads
 * the state locally.
 */
package app.meet

private data class RemoveParticipantCoroutine(
    private val meetingScope: MeetViewModel2,
    private val participantId: String
) {
    suspend operator fun invoke() {
        meetingScope.meetRepository.rest.call("meeting_remove", MeetingApi.params("p_session" to meetingScope.sessionId, "p_participant" to participantId))
        meetingScope.room?.send("refresh")
        meetingScope.refreshState()
    }

}
