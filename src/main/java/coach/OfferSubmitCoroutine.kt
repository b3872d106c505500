/*
 * Saves a negotiation debrief, using the kind, offer and thread from a request snapshot, and then
 * reloads the list of past negotiations.
 */
package coach

import app.ai.chat.ChatException
import app.util.StringUtils
import kotlinx.coroutines.flow.update

class OfferSubmitCoroutine(
    private val viewModel: NegotiationViewModel,
    private val request: NegotiateUi,
    private val draft: Debrief,
) {
    suspend operator fun invoke() {
        // A failed save shows its error; the past list is refreshed either way
        runCatching {
            // offerId is sent only for the offer kind; every other kind saves with a null offerId.
            viewModel.client.saveNegotiationDebrief(
                kind = request.kind,
                offerId = if (request.kind == "offer") request.offerId else null,
                threadId = request.threadId,
                debrief = draft,
            )
        }.onFailure { e -> viewModel.state.update { it.copy(error = StringUtils.errorMessage(ChatException.Companion, e)) } }
        // A failed reload is dropped without an error, and the earlier past list stays.
        runCatching { viewModel.client.fetchPastNegotiations() }
            .onSuccess { p -> viewModel.state.update { it.copy(past = p) } }
    }
}
