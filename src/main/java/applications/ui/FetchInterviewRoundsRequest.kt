/*
 * Loads up to 800 interview rounds, latest scheduled_at first, with rounds that have no date
 * placed last.
 */
package applications.ui

import com.fenlelix.onecareer.feature.applications.JobApplicationRepository

internal class FetchInterviewRoundsRequest(private val repository: JobApplicationRepository) :
    suspend () -> Any {
    override suspend fun invoke(): Any =
        repository.client.rest().select(table = "interview_rounds", query = "select=*&order=scheduled_at.desc.nullslast&limit=800")
}
