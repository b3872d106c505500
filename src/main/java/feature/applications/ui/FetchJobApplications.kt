package feature.applications.ui

import com.fenlelix.onecareer.feature.applications.JobApplicationRepository

/**
 * Fetches the owner's job applications, most recently updated first (at most 500).
 */
class FetchJobApplications(
    val repository: JobApplicationRepository,
    val ownerId: String,
) : suspend () -> Any? {
    /**
     * Rows with equal updated_at are ordered by id descending, so the order is repeatable. Rows
     * past the 500th are not returned.
     */
    override suspend fun invoke(): Any? =
        repository.client.restClient().query(
            table = "job_applications",
            query = "select=*&owner_id=eq.$ownerId&order=updated_at.desc,id.desc&limit=500",
        )
}
