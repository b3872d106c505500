/*
 * Bundles an overview state with optional busy and message strings.
 */
package app.hiring

data class ApprovalsUi(
    val data: AssessOverview2,
    val busy: String?,
    val message: String?,
)
