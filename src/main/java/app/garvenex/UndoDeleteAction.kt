/*
 * Shows a short snackbar with an Undo action. Only if Undo is tapped does it put the held letter
 * form back into state and raise the visible flag.
 */
package app.garvenex

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState

class UndoDeleteAction(
    private val snackbarHost: SnackbarHostState?,
    private val letterForm: LetterBody,
    private val letterState: MutableState<LetterBody>,
    private val visibleState: MutableState<Boolean>,
) {
    suspend fun run() {
        val result = snackbarHost?.showSnackbar("Paragraph removed", "Undo", duration = SnackbarDuration.Short)
        // A null host yields a null result, so nothing is restored.
        if (result == SnackbarResult.ActionPerformed) {
            letterState.value = letterForm
            visibleState.value = true
        }
    }
}
