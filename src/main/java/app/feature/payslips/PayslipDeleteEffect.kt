/*
 * Suspending effect that deletes one payslip behind an undo snackbar. It passes showUndoSnackbar
 * the host, a message and three callbacks. Two of them publish Removed or Restored for this
 * payslip through deleteState. The third deletes the payslip from the store by its id.
 */
package app.feature.payslips

import app.campaigns.showUndoSnackbar
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import continuation.ActivityResult
import kotlinx.coroutines.CoroutineScope

internal class PayslipDeleteEffect(
    private val host: SnackbarHostState,
    private val payslip: ActivityResult,
    private val deleteState: MutableState<PayslipAction?>,
    private val store: DocumentRepository,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        showUndoSnackbar(
            host = host,
            message = "Payslip deleted",
            onRemove = { deleteState.value = PayslipAction.Removed(payslip) },
            onRestore = { deleteState.value = PayslipAction.Restored(payslip) },
            commit = { store.deletePayslip(payslip.id) },
        )
    }
}
