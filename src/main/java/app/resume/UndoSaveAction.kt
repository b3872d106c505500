/*
 * Shows a long snackbar offering Undo and, when tapped, restores the earlier content and sets
 * visibilityState to true.
 */
package app.resume

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState

internal class UndoSaveAction(
    private val snackbarHost: SnackbarHostState?,
    private val message: String,
    private val previousContent: ResumeContent,
    private val contentState: MutableState<ResumeContent?>,
    private val visibilityState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val response = snackbarHost?.showSnackbar(
            message = message,
            actionLabel = "Undo",
            duration = SnackbarDuration.Long,
        )
        // A null snackbarHost gives a null response and Dismissed comes from timeout or swipe, so
        // only ActionPerformed restores.
        if (response == SnackbarResult.ActionPerformed) {
            contentState.value = previousContent
            visibilityState.value = true
        }
    }
}
