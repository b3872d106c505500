package app.ui

/** A round's detail, including the current user's own ratings, overall and summary. */
data class RoundDetail(
    val roundId: String,
    val title: String,
    val type: String?,
    val status: String?,
    val scheduledAt: String?,
    val meetingSessionId: String?,
    val applicationId: String?,
    val competencies: ArrayList<Competency>,
    val questions: List<RoundQuestion>,
    val myRatings: ArrayList<CompetencyRating>,
    val myOverall: String?,
    val mySummary: String?,
    val tags: List<String>,
)
