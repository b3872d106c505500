/*
 * Resolves one finding by calling the resolve_offer_finding RPC on the handler's repository
 * database with the finding's id, the given kind and note, and a null document.
 */
package app.offers

import app.ai.chat.SupabaseRestClient

class ResolveFindingCall(private val viewModel: OfferDecisionHandler, private val finding: Finding, private val kind: String, private val note: String) {
    suspend operator fun invoke() {
        val params = SupabaseRestClient.buildJsonObject(
            "p_finding" to finding.id,
            "p_kind" to kind,
            "p_note" to note,
            "p_document" to null,
        )
        SupabaseRestClient.callRpc(viewModel.repository.database, "resolve_offer_finding", params)
    }
}
