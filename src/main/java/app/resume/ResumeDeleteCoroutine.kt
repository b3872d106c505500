/*
 * Deletes a resume with an undo window. The row id goes into the pending set first so the list
 * hides it. A long snackbar then offers Undo, and the repository delete runs only after that
 * snackbar closes without the action. Removing the id puts the row back.
 */
package app.resume

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.ai.chat.ChatException
import chat.messageFor
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import app.ai.ui.HapticHelper

/** Hides the row, offers an undo, then deletes the resume; the row comes back if deleting fails. */
class ResumeDeleteCoroutine(
    val pendingIds: K0.t_2<String>,
    val row: ResumeRow,
    val haptics: HapticHelper,
    val snackbarHostState: SnackbarHostState?,
    val repository: ResumeRepository,
) {
    suspend fun run() {
        pendingIds.add(row.id)
        haptics.performHaptic(1)
        // With no snackbar host the result is null, so the delete runs at once and no undo is
        // offered.
        val result = snackbarHostState?.showSnackbar(
            message = "Deleted “${row.title}”",
            actionLabel = "Undo",
            duration = SnackbarDuration.Long,
        )
        if (result == SnackbarResult.ActionPerformed) {
            pendingIds.remove(row.id)
            return
        }
        try {
            repository.deleteResume(row.id)
        } catch (e: Throwable) {
            pendingIds.remove(row.id)
            // If there is no host, the row still comes back but no error message is shown.
            val host = snackbarHostState ?: return
            host.showSnackbar(ChatException.messageFor(e))
        }
    }
}
