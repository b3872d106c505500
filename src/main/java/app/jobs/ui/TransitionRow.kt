/*
 * Lighter summary of a transition than TransitionDetail, carrying item counts instead of the items
 * themselves.
 */
package app.jobs.ui

data class TransitionRow(
    val id: String,
    val kind: String,
    val title: String,
    val status: String,
    val employer: String?,
    val role: String?,
    val startPlanned: String?,
    val startActual: String?,
    val openItems: Int,
    val totalItems: Int,
)
