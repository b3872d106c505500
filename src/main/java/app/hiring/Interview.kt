/*
 * Immutable record of one interview round; roundId, title, candidate, competencies and submitted
 * must be set, while every other field may be null.
 */
package app.hiring

data class Interview(
    val roundId: String,
    val title: String,
    val type: String?,
    val scheduledAt: String?,
    val durationMin: Int?,
    val status: String?,
    val meetingSessionId: String?,
    val candidate: String,
    val applicationId: String?,
    val jobTitle: String?,
    val competencies: List<String>,
    val submitted: Boolean,
    val overall: String?,
)
