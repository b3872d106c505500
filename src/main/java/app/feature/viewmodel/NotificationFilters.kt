/*
 * Defines the notification filter chips as id and label pairs and decides whether a notification
 * passes a filter, sorting it into a category from its kind and entity type text.
 */
package app.feature.viewmodel

import com.fenlelix.onecareer.core.model.AppNotification

object NotificationFilters {
    val FILTERS: List<Pair<String, String>> = listOf(
        "all" to "All",
        "unread" to "Unread",
        "interviews" to "Interviews",
        "offers" to "Offers",
        "jobs" to "Jobs",
        "other" to "Other",
    )

    fun matchesFilter(filter: String, n: AppNotification): Boolean = when (filter) {
        "all" -> true
        "unread" -> n.unread
        else -> {
            val category = categorize(n)
            category == filter
        }
    }

    private fun categorize(n: AppNotification): String {
        // A missing kind or entity type becomes an empty string, which matches no keyword.
        val kindLower = (n.kind ?: "").lowercase()
        val typeLower = (n.entityType ?: "").lowercase()
        // Rules are checked in order and the first match wins; for example, kind "offer_call"
        // contains "call", so it lands in interviews, not offers.
        return when {
            "interview" in kindLower || "round" in kindLower || "meet" in kindLower ||
                "call" in kindLower || typeLower == "interview_round" || typeLower == "call" -> "interviews"
            "offer" in kindLower || typeLower == "offer" -> "offers"
            "application" in kindLower || "job" in kindLower || "hiring" in kindLower ||
                "match" in kindLower || typeLower == "application" ||
                typeLower == "hiring_application" -> "jobs"
            else -> "other"
        }
    }
}
