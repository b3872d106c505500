/*
 * Queries interview_rounds for one application by equality on application_id, ordered by round_no.
 * It returns the raw result typed as Any for the caller to decode.
 */
package applications.ui

import com.fenlelix.onecareer.feature.applications.JobApplicationRepository

internal class FetchApplicationRoundsRequest(
    private val repository: JobApplicationRepository,
    private val applicationId: String
) : suspend () -> Any {
    override suspend fun invoke(): Any =
        repository.client.rest().select(
            table = "interview_rounds",
            query = "select=*&application_id=eq.${applicationId}&order=round_no"
        )
}
