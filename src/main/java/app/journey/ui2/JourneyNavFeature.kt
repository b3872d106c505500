/*
 * Maps every journey and AI-journey URL pattern, including the item, plan and moment paths, to the
 * single JourneyTab destination, whose composable renders JourneyScreen. Because JourneyTab is one
 * shared object, route arguments are handed over through JourneyNavState.pendingArgs instead.
 */
package app.journey.ui2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.menu.FeatureModule
import app.menu.NavController
import app.menu.NavRoute
import com.fenlelix.onecareer.core.nav.JourneyTab

object JourneyNavFeature : FeatureModule {
    override val key = "journey"
    override val aliases: List<NavRoute> = emptyList()
    override val routes = listOf(
        NavRoute("/dashboard/journey", null) { destination(it) },
        NavRoute("/dashboard/ai-journey", null) { destination(it) },
        NavRoute("/dashboard/ai-journey/{id}", null) { destination(it) },
        NavRoute("/dashboard/ai-journey/new", null) { destination(it) },
        NavRoute("/dashboard/journey/item/{id}", "journey_item") { destination(it) },
        NavRoute("/dashboard/journey/plan/{id}", "journey") { destination(it) },
        NavRoute("/dashboard/journey/moment/{id}", "moment") { destination(it) },
    )

    /**
     * Publishes [args] as pending journey arguments when they carry one of the
     * journey keys; always resolves to [JourneyTab].
     */
    fun destination(args: Map<String, String>): JourneyTab {
        // Arguments without any of these keys leave whatever pendingArgs already holds untouched.
        if (args.keys.any { it in setOf("journey", "tab", "item", "f") }) {
            JourneyNavState.pendingArgs.value = args
        }
        // Each route resolves to this one tab, whatever the arguments.
        return JourneyTab
    }

    override fun NavGraphBuilder.register(nav: NavController) {
        composable<JourneyTab> { JourneyScreen(nav) }
    }
}
