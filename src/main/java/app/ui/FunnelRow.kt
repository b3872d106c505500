/*
 * Immutable row of one funnel stage: counts, two optional rates.
 */
package app.ui

data class FunnelRow(
    val stage: String, val label: String, val reached: Int,
    val stepRate: Double?, val overallRate: Double?, val dropOff: Int
)
