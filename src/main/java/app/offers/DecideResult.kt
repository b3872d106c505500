/*
 * Bundles a decision's checklist, other open offer count and optional transition id.
 */
package app.offers

data class DecideResult(
    val checklist: List<String>,
    val otherOpenOffers: Int,
    val transitionId: String?,
)
