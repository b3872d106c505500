/*
 * Sends a campaign control action and turns the outcome into a message. It stores that message in
 * the view model's state with busy cleared, then asks for a refresh.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

class StatusFetchCoroutine(val viewModel: CampaignViewModel, val action: CampaignAction) :
    suspend (CoroutineScope) -> Unit {
    @Override
    override suspend fun invoke(p1: CoroutineScope) {
        val message: String
        try {
            val result = viewModel.api.controlCampaign(viewModel.campaignId, action)
            // A null result gives the action's label plus ": done". Otherwise StatusLabels formats
            // the result.
            message = if (result == null) action.label.toString() + ": done" else StatusLabels.statusMessage(result)
        }
        catch (e: Throwable) {
            // Any Throwable becomes a message too, so busy is cleared on both paths.
            message = StringUtils.errorMessage(ChatException, e)
        }
        val state = viewModel.state
        while (true) {
            val current = state.value
            val next = current.copy(busy = false, message = message)
            if (state.compareAndSet(current, next)) break
        }
        // refresh runs only after the state write has succeeded.
        viewModel.refresh()
    }

}
