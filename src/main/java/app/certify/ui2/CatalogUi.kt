/*
 * Immutable state bundle: assessment overview data, search query, refresh flag, tier and open
 * status.
 */
package app.certify.ui2

import app.assess.AssessOverview2

data class CatalogUi(
    val data: AssessOverview2,
    val term: String?,
    val query: String,
    val refreshing: Boolean,
    val tier: String?,
    val opening: String?,
    val openError: String?
)
