/*
 * Runs repository offer analysis on the handler's offer, with a null second argument.
 */
package app.offers

private class DismissOfferCoroutine(private val viewModel: OfferDecisionHandler) {

  suspend operator fun invoke() {
    viewModel.repository
      .runOfferAnalysis(viewModel.offerId, null)
  }
}
