/*
 * Holds one interview round for a candidate, with its optional scheduling details, its
 * interviewers and a count of scorecards.
 */
package app.hiring

data class CandidateRound(
    val id: String,
    val title: String,
    val type: String?,
    val status: String?,
    val scheduledAt: String?,
    val durationMin: Int?,
    val mode: String?,
    val place: String?,
    val meetingSessionId: String?,
    val interviewers: List<RoundInterviewer>,
    val scorecards: Int,
)
