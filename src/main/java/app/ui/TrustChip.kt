/*
 * Trust chip data; all fields except shared and reasons are nullable.
 */
package app.ui

data class TrustChip(
    val shared: Boolean,
    val band: String?,
    val label: String?,
    val score: Double?,
    val confidence: String?,
    val reasons: List<String>,
)
