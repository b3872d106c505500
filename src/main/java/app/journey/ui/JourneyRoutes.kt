package app.journey.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.feature.DeepLink
import app.feature.Feature
import app.feature.MenuEntry
import app.feature.Navigator
import com.fenlelix.onecareer.core.nav.JourneyTab
import com.fenlelix.onecareer.core.nav.WebRoute

public object JourneyRoutes: Feature {

    override val key: String = "journey"

    override val links: List<MenuEntry>
        get() = emptyList()

    /**
     * Path patterns map to the journey tab, their ids handed over as link arguments; a new AI
     * goal opens on the web.
     */
    override val literals: List<DeepLink> =
        listOf(
            DeepLink("/dashboard/journey", null) { resolveTab(it) },
            DeepLink("/dashboard/ai-journey", null) { resolveTab(it) },
            // The link's own arguments come last, so a "tab" in it replaces "plan".
            DeepLink("/dashboard/ai-journey/{id}", null) { resolveTab(mapOf("journey" to it.getValue("id"), "tab" to "plan") + it) },
            DeepLink("/dashboard/ai-journey/new", null) { WebRoute("/dashboard/ai-journey/new", "New goal") },
            DeepLink("/dashboard/journey/item/{id}", "journey_item") { resolveTab(mapOf("item" to it.getValue("id"), "tab" to "plan")) },
            DeepLink("/dashboard/journey/plan/{id}", "journey") { resolveTab(mapOf("journey" to it.getValue("id"), "tab" to "plan")) },
            // The moment id is dropped; only the story tab is requested.
            DeepLink("/dashboard/journey/moment/{id}", "moment") { resolveTab(mapOf("tab" to "story")) },
        )

    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<JourneyTab> { JourneyScreen(nav) }
    }

    /**
     * Always returns JourneyTab. Only a map with a recognised key is stored, so a map holding only
     * "id" leaves pending unchanged.
     */
    fun resolveTab(args: Map<String, String?>): JourneyTab {
        // Arguments meant for the journey screen are handed over through the pending flow.
        if (args.keys.any { it in setOf("journey", "tab", "item", "f") }) {
            // The whole map is stored, unrecognised keys included, and it replaces any earlier
            // pending value.
            JourneyLinkArgs.pending.value = args
        }
        return JourneyTab
    }

}
