/*
 * Calls the record_employer_confirmation remote procedure for the handler's offer, sending the
 * date as p_until and null for the document and note.
 */
package app.offers

import app.ai.chat.JsonBuilder
import java.time.LocalDate

private class RecordEmployerConfirmationCall(
    private val viewModel: OfferDecisionHandler,
    private val date: LocalDate,

    ) {
    suspend fun run() {
        // LocalDate.toString gives ISO yyyy-MM-dd text for p_until.
        val params = JsonBuilder.jsonObjectOf(
            arrayOf(
                "p_offer" to viewModel.offerId,
                "p_until" to date.toString(),
                "p_document" to null,
                "p_note" to null,
            ),
        )
        viewModel.repository.database
            .callRpc("record_employer_confirmation", params)
    }
}
