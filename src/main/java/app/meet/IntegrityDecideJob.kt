/*
 * Sends the meeting_integrity_decide RPC with the accept choice, then broadcasts "refresh" on the
 * room when present and reloads the meeting.
 */
package app.meet

private class IntegrityDecideJob(
  private val meeting: MeetViewModel2,
  private val accept: Boolean,
) {
  suspend fun run() {
    meeting.meetRepository.client.rpc(
      "meeting_integrity_decide",
      params("p_session" to meeting.sessionId, "p_accept" to accept),
    )
    meeting.room?.broadcast("refresh")
    meeting.reload()
  }
}
