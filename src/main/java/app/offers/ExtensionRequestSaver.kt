/*
 * Sends a request_offer_extension RPC for the owning offer. The note passes through takeIf, so a
 * blank value is sent as null.
 */
package app.offers

class ExtensionRequestSaver(
    private val owner: OfferDecision
) : suspend () -> Unit {
    override suspend fun invoke() {
        val note = "".takeIf { !it.isBlank() }
        owner.offerRepository.rpc.call(
            "request_offer_extension",
            RpcClient.params(
                "p_offer" to owner.offerId,
                "p_note" to note
            )
        )
    }
}
