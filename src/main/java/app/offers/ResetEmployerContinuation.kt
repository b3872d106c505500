/*
 * Clears the offer's "employer" field by passing null to repository.updateField for the view
 * model's offerId.
 */
package app.offers

class ResetEmployerContinuation(private val viewModel: OfferDecisionHandler) {
    suspend fun run() { val repository = this.viewModel.repository; var value: String? = ""; if (value.isBlank()) { value = null }; repository.updateField(this.viewModel.offerId, "employer", value) }
}
