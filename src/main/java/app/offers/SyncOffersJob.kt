/*
 * Reruns offer analysis for the decision's offer, passing null as the second argument.
 */
package app.offers

private suspend fun syncOffersJob(decision: OfferDecision) {
    decision.repository.runOfferAnalysis(decision.offerId, null)
}
