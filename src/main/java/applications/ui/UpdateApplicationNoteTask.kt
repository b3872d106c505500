/*
 * Passes the repository, snackbar host, row and note string to updateStatusWithUndo in a single
 * call inside the coroutine, adding no handling of its own.
 */
package applications.ui

import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import kotlinx.coroutines.CoroutineScope
import app.ui3.updateStatusWithUndo
import w0.e5_2

internal class UpdateApplicationNoteTask(
    private val repository: JobApplicationRepository,
    private val snackbar: e5_2,
    private val row: AppRow,
    private val note: String
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        updateStatusWithUndo(repository, snackbar, row, note)
    }
}
