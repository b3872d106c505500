/*
 * Deletes a resume with an undo window. The row id goes into pendingDeletes first, and a short
 * snackbar offers Undo. The repository delete runs only when Undo is not chosen.
 */
package app.resume.editor

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.actions2.ActionHandler
import app.util.BulletList
import app.util.ErrorState
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import io.github.jan.supabase.realtime.m

class DeleteResume(
    private val pendingDeletes: BulletList<String>,
    private val row: ResumeRow,
    private val progress: ActionHandler,
    private val snackbarHost: SnackbarHostState?,
    private val repository: ResumeRepository
) {
    suspend operator fun invoke() {
        // The row stays hidden while the undo snackbar is shown.
        pendingDeletes.add(row.id)
        progress.perform(1)
        // With no snackbar host the result is null, so the delete goes ahead at once with no
        // chance to undo.
        val result = snackbarHost?.showSnackbar(
            message = "Deleted “${row.title}”",
            actionLabel = "Undo",
            duration = SnackbarDuration.Short,
        )
        if (result == SnackbarResult.ActionPerformed) {
            pendingDeletes.remove(row.id)
            return
        }
        try {
            repository.deleteResume(row.id)
        } catch (throwable: Throwable) {
            // Removing the id lets the row show again when the delete fails; after a successful
            // delete the id stays in pendingDeletes.
            pendingDeletes.remove(row.id)
            snackbarHost?.showSnackbar(ErrorState.m(throwable))
        }
    }
}
