/*
 * Carries a done count together with the list of entries that failed.
 */
package app.hiring

data class BulkOutcome(
    val done: Int,
    val failed: List<*>,
)
