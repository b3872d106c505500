/*
 * Sends one resolve_offer_finding call through the owner's repository client, passing findingId,
 * kind and note as flat named arguments, with p_document always null.
 */
package app.offers

internal class ResolveOfferFindingJob(
    private val owner: OffersViewModel,
    private val findingId: String,
    private val kind: String,
    private val note: String,
) {
    suspend fun run() {
        val repo = owner.repository
        repo.client.post(
            action = "resolve_offer_finding",
            body = RpcClient.FlatRpcArgs(
                "p_finding" to findingId,
                "p_kind" to kind,
                "p_note" to note,
                "p_document" to null,
            ),
        )
    }
}
