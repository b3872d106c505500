/*
 * Withdraws the decision's offer through its repository, passing "archive" and a reason to
 * withdrawOffer.
 */
package app.offers

private suspend fun ArchiveOfferJob(decision: OfferDecision) {
    val reason = "".ifBlank { null }
    decision.repository.withdrawOffer(decision.offerId, "archive", reason)
}
