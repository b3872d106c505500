/*
 * Reloads one journey's detail from the repo and writes it into the view model's UI state. On
 * failure it writes an error message instead, and both paths clear focusItem.
 */
package app.journey.ui2

import kotlinx.coroutines.flow.update
import network.ErrorState
import java.util.concurrent.CancellationException

internal class JourneyStateRefresher(private val viewModel: JourneyViewModel, private val journeyId: String) {
    suspend fun refresh() {
        try {
            val detail = viewModel.repo.getJourneyDetail(journeyId)
            // The update applies the copy to the latest state, so fields not named here keep their
            // values.
            viewModel._ui.update {
                // proposedIds holds the proposal's pending milestone keys. It is empty when there is no
                // plan or proposal.
                it.copy(
                    detail = detail,
                    focusItem = false,
                    proposedIds = detail.plan?.proposal?.let(JourneyHelper::pendingMilestoneKeys).orEmpty(),
                )
            }
        } catch (cause: Throwable) {
            // Cancellation is rethrown so that stopping the coroutine is not shown as an error
            // message.
            if (cause is CancellationException) throw cause
            viewModel._ui.update {
                it.copy(
                    focusItem = false,
                    message = ErrorState.toMessage(cause),
                )
            }
        }
    }
}
