/*
 * Sends an offer decision through the repository, turning a blank note into null.
 */
package app.offers

import com.fenlelix.onecareer.feature.offers.OfferDto

suspend fun offerResponseAction(
    viewModel: OfferDecision,
    offer: OfferDto,
    action: String,
    note: String,
) {
    val repository = viewModel.repository
    val noteOrNull = if (note.isBlank()) null else note
    val result = repository.decideOffer(offer, action, noteOrNull)
    // Only an accept stores its result in state.
    if (action == "accept") viewModel.state.value = result
}
