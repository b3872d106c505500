/*
 * Calls the confirm_offer_terms remote procedure for the offer held by the given decision,
 * discarding any result.
 */
package app.offers

import core.ApiRequestBuilder

suspend fun confirmOfferTerms(viewModel: OfferDecision) {
    val repository = viewModel.repository
    ApiRequestBuilder.rpc(
        repository.restClient,
        "confirm_offer_terms",
        ApiRequestBuilder.params("p_offer" to viewModel.offerId),
    )
}
