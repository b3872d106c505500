/*
 * Posts the lost-card action through the repository client. On failure it shows the error message
 * and leaves resultState unchanged. On success it sets resultState to 1 and then shows a
 * confirmation.
 */
package app.identity

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState

internal class ReportLostCardAction(
    private val viewModel: IdentityViewModel,
    private val snackbarHost: SnackbarHostState?
    ,
    private val resultState: MutableIntState
) {
    suspend operator fun invoke() {
        try {
            viewModel.repository.client().postAction("report_lost_id_card")
        } catch (e: Throwable) {
            snackbarHost?.showSnackbar(IdentityViewModel.userMessage(e))
            return
        }
        resultState.intValue = 1
        snackbarHost?.showSnackbar("New card issued. The old one no longer works.")
    }
}
