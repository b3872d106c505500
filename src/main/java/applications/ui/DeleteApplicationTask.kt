/*
 * Deletes one row from job_applications, matched by the record's rowId, through the repository's
 * client. It returns nothing and leaves any error to the calling coroutine.
 */
package applications.ui

import app.data.LocalRecord
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import kotlinx.coroutines.CoroutineScope

internal class DeleteApplicationTask(
    private val repository: JobApplicationRepository,
    private val round: LocalRecord,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.client.postgrest().deleteRows(table = "job_applications", id = round.rowId)
    }
}
