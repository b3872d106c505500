/*
 * Shows an "ID removed" snackbar through showUndoSnackbar, passing two StringSetAction values for
 * the same record and state, built with 1 and 2, plus a callback that runs GovIdCounterTask.
 */
package app.feature.payslips

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.hiring.StringSetAction

suspend fun RemoveIdTask(
    snackbarHost: SnackbarHostState?,
    recordId: String,
    stateFlow: MutableState<Any?>,
    repository: DocumentRepository,
    counterFlow: MutableState<Any?>,
) {

    showUndoSnackbar(
        snackbarHost,
        "ID removed",
        StringSetAction(
            recordId,
            stateFlow,
            1,
        ),
        StringSetAction(
            recordId,
            stateFlow,
            2,
        ),
        {
            // The callback is handed over unrun; showUndoSnackbar decides when it runs.
            GovIdCounterTask(
                repository,
                recordId,
                counterFlow,
            )
        },
    )
}
