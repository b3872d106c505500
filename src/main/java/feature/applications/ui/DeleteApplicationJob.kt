/*
 * Deletes the job_applications record with the activity result's id through the repository's
 * database client.
 */
package feature.applications.ui

import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import continuation.ActivityResult

class DeleteApplicationJob(val applications: JobApplicationRepository, val job: ActivityResult<*>) {
    suspend fun run() {
        applications.client.database().delete("job_applications", job.id)
    }
}
