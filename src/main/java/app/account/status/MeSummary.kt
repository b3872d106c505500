/*
 * Holds a nullable snapshot of profile, identity, trust and storage-usage values; any field may be
 * absent.
 */
package app.account.status

data class MeSummary(
    val name: String?,
    val avatar: String?,
    val completeness: Int?,
    val topGap: String?,
    val idStatus: String?,
    val trust: Double?,
    val usedPct: Int?,
    val used: Long?,
    val quota: Long?,
)
