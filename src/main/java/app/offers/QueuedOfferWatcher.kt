package app.offers

import kotlinx.coroutines.CoroutineScope

class QueuedOfferWatcher(
    private val viewModel: OfferDecisionHandler,
    private val offer: OfferPage,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = viewModel
        val offer = offer
        // Start the analysis once, only for a queued offer whose status is not in the closed set.
        if (viewModel.pending ||
            offer.readinessStatus() in OfferStatuses.closedStatuses ||
            (offer.run)?.first != "queued"
        ) return
        // pending is set before the action starts, so a relaunched effect returns early instead of
        // starting a second analysis.
        viewModel.pending = true
        viewModel.startAction(
            "analyse",
            "Offer Intelligence finished reading the offer.",
            null,
            DismissOfferCoroutine(viewModel),
        )
    }
}
