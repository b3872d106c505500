/*
 * Calls the request_offer_extension RPC through SupabaseRestClient on the handler's repository
 * database, sending the handler's offerId as p_offer.
 */
package app.offers

import app.ai.chat.SupabaseRestClient

class RequestExtensionCall(private val viewModel: OfferDecisionHandler) {
    suspend operator fun invoke() {
        val note = ""
        val params = SupabaseRestClient.buildJsonObject("p_offer" to viewModel.offerId, "p_note" to note.ifBlank { null })
        SupabaseRestClient.callRpc(viewModel.repository.database, "request_offer_extension", params)
    }
}
