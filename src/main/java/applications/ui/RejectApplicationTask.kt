/*
 * Sets one application's status to "rejected" through updateStatusWithUndo, passing the
 * repository, snackbar host and row; it adds no handling of its own around that call.
 */
package applications.ui

import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import kotlinx.coroutines.CoroutineScope
import app.ui3.updateStatusWithUndo
import w0.e5_2

internal class RejectApplicationTask(
    private val repository: JobApplicationRepository,
    private val snackbar: e5_2,
    private val row: AppRow
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        updateStatusWithUndo(repository, snackbar, row, "rejected")
    }
}
