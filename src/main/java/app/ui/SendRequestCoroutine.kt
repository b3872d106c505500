/*
 * Builds a suspend block that requests an unlock, picks a notice from the returned status, then
 * notifies the listener and refreshes. On failure only the unlocking flag and notice change.
 */
package app.ui

import app.json.asObject
import app.json.stringField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

// Sends an unlock request for a candidate and reports the outcome in the profile state.
internal fun sendRequestTask(
    viewModel: CandidateProfileViewModel,
    candidate: CandidateCard,
    note: String,
    listener: UnlockListener,
): suspend CoroutineScope.() -> Unit = {
    val state = viewModel.state
    try {
        val result = viewModel.repository.requestUnlock(viewModel.orgId, candidate.id, note)
        // Any status other than "pending" selects the unlocked notice.
        val status = stringField("status", asObject(result))
        state.update {
            it.copy(
                unlocking = false,
                notice = if (status == "pending")
                    "Request sent. The candidate decides; you'll get a notification."
                else
                    "Unlocked. The candidate can see that you viewed their profile.",
            )
        }
        // Because it runs after the state update, a throw here or in refresh replaces the notice
        // with the error.
        listener.onUnlocked()
        viewModel.refresh()
    } catch (e: Throwable) {
        state.update { it.copy(unlocking = false, notice = errorMessage(e)) }
    }
}
