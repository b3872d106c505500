/*
 * Calls the confirm_offer_terms remote procedure with the handler's offer id as p_offer, ignoring
 * whatever it returns.
 */
package app.offers

import app.ai.chat.JsonBuilder

private class ConfirmOfferTermsCall(
    private val viewModel: OfferDecisionHandler,

    ) {
    suspend fun run() {
        val params = JsonBuilder.jsonObjectOf(
            arrayOf("p_offer" to viewModel.offerId),
        )
        viewModel.repository.database
            .callRpc("confirm_offer_terms", params)
    }
}
