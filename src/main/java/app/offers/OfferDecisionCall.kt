/*
 * Sends an offer decision through the repository and stores the result in the decision state only
 * for an accept.
 */
package app.offers

import com.fenlelix.onecareer.feature.offers.OfferDto

private class OfferDecisionCall(
    private val viewModel: OfferDecisionHandler,
    private val dto: OfferDto,
    private val action: String,
    private val note: String,

    ) {
    suspend fun run() {
        // A blank note, such as spaces only, is sent as null.
        val result = viewModel.repository.decideOffer(dto, action, if (note.isBlank()) null else note)
        if (action == "accept" ) viewModel.decisionState.value = result
    }
}
