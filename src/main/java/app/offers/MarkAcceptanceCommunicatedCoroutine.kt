package app.offers

import app.data.RemoteDb

/**
 * Records that the acceptance was communicated, without a note.
 */
internal class MarkAcceptanceCommunicatedCoroutine(private val viewModel: OfferDecisionHandler) {

  suspend operator fun invoke() {
    // Identifies the offer by the view model's offerId rather than by an OfferDto.
    viewModel.repository
      .db.callRpc(
        "mark_acceptance_communicated",
        RemoteDb.params(
          "p_offer" to viewModel.offerId,
          "p_note" to null,
        ),
      )
  }
}
