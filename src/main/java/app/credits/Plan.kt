/*
 * A plan with monthly credits, interval, feature list and optional price.
 */
package app.credits

data class Plan(
  val code: String,
  val name: String,
  val description: String?,
  val monthlyCredits: Int,
  val interval: String,
  val features: List<String>,
  val price: Price?,
)
