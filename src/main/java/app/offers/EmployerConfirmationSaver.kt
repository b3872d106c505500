/*
 * Records an employer confirmation for the owning offer through the record_employer_confirmation
 * RPC. It sends the offer id and untilDate as ISO yyyy-MM-dd text, with no document and no note.
 */
package app.offers

import java.time.LocalDate

class EmployerConfirmationSaver(
    private val owner: OfferDecision,
    private val untilDate: LocalDate
) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.offerRepository.rpc.call(
            "record_employer_confirmation",
            RpcClient.params(
                "p_offer" to owner.offerId,
                "p_until" to untilDate.toString(),
                "p_document" to null,
                "p_note" to null
            )
        )
    }
}
