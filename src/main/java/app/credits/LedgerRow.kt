/*
 * One ledger entry identified by id, with four nullable fields.
 */
package app.credits

data class LedgerRow(
  val id: String,
  val delta: Int,
  val reason: String,
  val feature: String?,
  val note: String?,
  val createdAt: String?,
  val bucket: String?,
)
