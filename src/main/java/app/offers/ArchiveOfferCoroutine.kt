/*
 * Withdraws the handler's offer through its repository with reason "archive"; the note string is
 * blank, so null is always passed.
 */
package app.offers

private class ArchiveOfferCoroutine(private val viewModel: OfferDecisionHandler) {

  suspend operator fun invoke() {
    viewModel.repository
      .withdrawOffer(
        viewModel.offerId,
        withdrawReason = "archive",
        withdrawNote = "".ifBlank { null },
      )
  }
}
