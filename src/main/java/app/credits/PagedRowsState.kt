/*
 * Holds loaded ledger rows plus loading, more and nullable error state.
 */
package app.credits

data class Older(
  val rows: List<LedgerRow>,
  val loading: Boolean,
  val more: Boolean,
  val error: String?,
)
