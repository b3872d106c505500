/*
 * Sends the meeting_admit RPC for one participant, then broadcasts "refresh" on the room when
 * present and reloads the meeting.
 */
package app.meet

private class AdmitParticipantJob(
  private val meeting: MeetViewModel2,
  private val participantId: String,
  private val admit: Boolean,
) {
  suspend fun run() {
    meeting.meetRepository.client.rpc(
      "meeting_admit",
      params(
        "p_session" to meeting.sessionId,
        "p_participant" to participantId,
        "p_admit" to admit,
      ),
    )
    meeting.room?.broadcast("refresh")
    meeting.reload()
  }
}
