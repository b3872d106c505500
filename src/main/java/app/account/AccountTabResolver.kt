/*
 * Wraps an initial selection for the screen chosen by routeId in a new Compose mutable state. Most
 * branches accept the route only when it matches a known key and otherwise fall back to a fixed
 * default. A few branches pass the route through unchanged or derive a value from it.
 */
package app.account

import androidx.compose.runtime.mutableStateOf
import app.credits.CreditsFeature
import app.feedback2.FeedbackConfig
import app.help.ui.HELP_SLUGS
import app.offers.OfferScreens
import app.storage.StorageUsagePage

// Creates the initial selection state for the screen picked by routeId, falling back to a default tab.
class AccountTabResolver(private val route: String?, private val routeId: Int) :
    () -> Any? {
    override fun invoke(): Any? = mutableStateOf(
        when (routeId) {
            0 -> {
                // "requests" is shown under the contact topic
                val topic = if (route == "requests") {
                    "contact"
                } else {
                    route
                }
                // Only a topic key that is listed can be returned, so any other route gives
                // "keep".
                PrivacyPage.topics.firstOrNull { (it.first == topic) }?.first
                    ?: "keep"
            }
            1 -> StorageUsagePage.categories.firstOrNull { (it.first == route) }?.first
                ?: "overview"
            // For example, "news" is kept, while "inbox" or null becomes "directory".
            2 -> route.takeIf { (it in listOf("requests", "news")) } ?: "directory"
            3 -> route
            4 -> if (route == "internships") "internships" else "drives"
            5 -> CreditsFeature.destinations.firstOrNull { (it.first == route) }?.first
                ?: "balance"
            6 -> route
            // This branch holds a Boolean rather than a tab name: true for a null or blank route.
            7 -> route.isNullOrBlank()
            8 -> FeedbackConfig.kindOf(route).label
            9 -> route.orEmpty()
            10 -> route.orEmpty()
            11 -> route?.takeIf { (it in HELP_SLUGS) }.orEmpty()
            12 -> route
            else -> OfferScreens.tabNames.firstOrNull { (it.equals(route, true)) }
                ?: (if (route == "Decision") "Decision" else "Overview")
        }
    )
}
