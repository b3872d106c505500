/*
 * Loads up to 500 job_applications owned by userId, most recently updated first. The id.desc
 * tiebreak keeps rows with equal timestamps in a stable order.
 */
package applications.ui

import com.fenlelix.onecareer.feature.applications.JobApplicationRepository

internal class FetchApplicationsRequest(
    private val repository: JobApplicationRepository,
    private val userId: String
) : suspend () -> Any {
    override suspend fun invoke(): Any =
        repository.client.rest().select(
            table = "job_applications",
            query = "select=*&owner_id=eq.${userId}&order=updated_at.desc,id.desc&limit=500"
        )
}
