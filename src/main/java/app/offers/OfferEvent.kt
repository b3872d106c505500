/*
 * Carries one offer event's kind with optional message, amount and time.
 */
package app.offers

public data class OfferEvent(
  val kind: String,
  val message: String?,
  val amount: Double?,
  val at: String?,
)
