package feature.applications.ui

import com.fenlelix.onecareer.feature.applications.JobApplicationRepository

/**
 * Fetches all interview rounds, latest scheduled first and unscheduled ones last
 * (at most 800).
 */
class FetchInterviewRounds(
    val repository: JobApplicationRepository,
) : suspend () -> Any? {
    /**
     * This query filters by neither owner nor application. Rows with a null scheduled_at sort
     * last, and rows past the 800th are dropped.
     */
    override suspend fun invoke(): Any? =
        repository.client.restClient()
            .query(table = "interview_rounds", query = "select=*&order=scheduled_at.desc.nullslast&limit=800")
}
