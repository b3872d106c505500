package coach

import kotlinx.coroutines.flow.update

class OfferSubmitCoroutine(
    private val viewModel: NegotiationViewModel,
    private val request: NegotiateUi,
    private val draft: Debrief,
) {
    suspend operator fun invoke() {
        // A failed save is ignored; the past list is refreshed either way
        runCatching {
            // The offer id is sent only for kind offer; other kinds save without one.
            viewModel.client.saveNegotiationDebrief(
                kind = request.kind,
                offerId = if (request.kind == "offer") request.offerId else null,
                threadId = request.threadId,
                debrief = draft,
            )
        }
        // A failed refresh keeps the existing past list.
        runCatching { viewModel.client.fetchPastNegotiations() }
            .onSuccess { p -> viewModel.state.update { it.copy(past = p) } }
    }
}
