/*
 * Invokes showUndoSnackbar with the payslip deleted message, two toggles sharing one payslip and
 * pending state, and a continuation that queues the server delete.
 */
package app.records

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.data.LocalRecord
import app.ui.showUndoSnackbar
import kotlinx.coroutines.CoroutineScope

/** Shows the "Payslip deleted" snackbar with undo; the delete itself runs through [DeletePayslipContinuation]. */
class DeletePayslipAction(
    val snackbar: SnackbarHostState,
    val payslip: LocalRecord,
    val pendingState: MutableState<*>,
    val viewModel: RecordsViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The two toggles differ only in their last argument, 0 versus 1; which one runs is decided
     * inside showUndoSnackbar.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        showUndoSnackbar(
            snackbar,
            "Payslip deleted",
            PayslipDeleteToggle(payslip, pendingState, 0),
            PayslipDeleteToggle(payslip, pendingState, 1),
            DeletePayslipContinuation(viewModel, payslip),
        )
    }
}
