/*
 * Maps status and category strings from document requests to display labels and palette colors,
 * and derives sort order, counts and reminder lists from a request's items.
 */
package app.docrequest

import app.theme.AppPalette

internal object DocHelpers {
    val categoryOrder: List<String> = listOf("identity", "education", "employment", "financial", "other")
    val categoryLabels: Map<String, String> = mapOf(
        "identity" to "Identity", "education" to "Education", "employment" to "Employment",
        "financial" to "Financial", "other" to "Other"
    )
    val numberedCategoryLabels: Map<String, String> = mapOf(
        "identity" to "01 Identity", "education" to "02 Education", "employment" to "03 Employment",
        "financial" to "04 Financial", "other" to "05 Other"
    )
    /**
     * Item statuses treated as settled; pendingReminders skips them.
     */
    val acceptedStatuses: Set<String> = setOf("accepted", "offline")

    fun countOpenItems(request: DocRequest): Int =
        request.flattenItemNotes().count { !it.shared }

    /**
     * Unknown folders get key 99 and, since groupBy keeps first-appearance order and sortedBy is
     * stable, stay in that order at the end: folders other, x, identity give identity, other, x.
     */
    fun groupByCategory(items: List<DrItem>): List<Pair<String, List<DrItem>>> =
        items.groupBy { it.folder }.entries.sortedBy { (cat, _) -> categoryOrder.indexOf(cat).let { if (it < 0) 99 else it } }
            .map { it.key to it.value }

    fun toCompletionStatus(status: String): Pair<String, AppPalette> = when (status) {
        "completed" -> "Complete" to AppPalette.Done
        "submitted" -> "Shared" to AppPalette.Pending
        "cancelled" -> "Cancelled" to AppPalette.Cancelled
        else -> "Open" to AppPalette.Todo
    }

    /**
     * Required items qualify only while unsettled and without any attached file.
     */
    fun pendingReminders(request: DocRequest): ArrayList<DrItem> =
        request.items.filterTo(ArrayList()) { it.required && it.status !in acceptedStatuses && it.files.isEmpty() }

    /**
     * Any unrecognized status falls back to To do.
     */
    fun statusLabelFor(status: String): Pair<String, AppPalette> = when (status) {
        "accepted" -> "Accepted" to AppPalette.Done
        "rejected" -> "Sent back" to AppPalette.Rejected
        "submitted" -> "Shared, waiting for review" to AppPalette.Pending
        "offline" -> "Received by email" to AppPalette.Done
        else -> "To do" to AppPalette.Todo
    }
}
