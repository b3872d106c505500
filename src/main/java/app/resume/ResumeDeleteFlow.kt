/*
 * Deletes the row's resume, shows a snackbar when a host is present, and then navigates home, with
 * each step run in that order.
 */
package app.resume

import androidx.compose.material3.SnackbarHostState
import app.feature.Navigator
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow

private class ResumeDeleteFlow(
    private val repository: ResumeRepository,
    private val row: ResumeRow,
    private val snackbarHost: SnackbarHostState?,
    private val onDone: Navigator,
) {
    suspend fun execute() {
        val id = row.id
        // If deleteResume throws, neither the snackbar nor the navigation happens.
        repository.deleteResume(id)
        // showSnackbar suspends until the snackbar is dismissed, so openHome waits for it.
        snackbarHost?.showSnackbar("Resume deleted")
        onDone.openHome()
    }
}
