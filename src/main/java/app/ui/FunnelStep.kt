/*
 * One funnel stage with its display label and the count that reached it.
 */
package app.ui

data class FunnelStep(
    val stage: String,
    val label: String,
    val reached: Int,
)
