/*
 * All four price fields are nullable, including both Long amounts.
 */
package app.credits

data class Price(
  val currency: String?,
  val amountMinor: Long?,
  val compareMinor: Long?,
  val paddlePriceId: String?,
)
