/*
 * Holds one round's fields as a data class; seven fields are nullable, and competencies and
 * myRatings are mutable ArrayLists.
 */
package app.hiring

data class RoundDetail(val roundId: String, val title: String, val type: String?,
    val status: String?, val scheduledAt: String?, val meetingSessionId: String?,
    val applicationId: String?,
    val competencies: ArrayList<String>,
    val questions: List<String>,
    val myRatings: ArrayList<String>,
    val myOverall: String?,
    val mySummary: String?,
    val tags: List<String>,
    val proctoring: RoundProctoring)
