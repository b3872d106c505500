/*
 * Returns the untyped result of one REST query selecting every column of interview_rounds rows
 * whose application_id equals applicationId, sorted by round_no.
 */
package feature.applications.ui

import com.fenlelix.onecareer.feature.applications.JobApplicationRepository

/** Fetches the rounds for one application, in interview order. */
class FetchApplicationRounds(
    val repository: JobApplicationRepository,
    val applicationId: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        repository.client.restClient()
            .query(
                table = "interview_rounds",
                query = "select=*&application_id=eq.$applicationId&order=round_no",
            )
}
