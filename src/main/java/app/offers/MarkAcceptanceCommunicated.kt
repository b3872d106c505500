/*
 * Calls the mark_acceptance_communicated procedure for the decision's offer, always sending a null
 * note and discarding any result.
 */
package app.offers

import core.ApiRequestBuilder

suspend fun markAcceptanceCommunicated(viewModel: OfferDecision) {
    val repository = viewModel.repository
    ApiRequestBuilder.rpc(
        repository.restClient,
        "mark_acceptance_communicated",
        ApiRequestBuilder.params("p_offer" to viewModel.offerId, "p_note" to null),
    )
}
