/*
 * Connects the follow-ups screen to the app's navigation with one menu entry in the jobs section,
 * one deep link for the web dashboard path, and a composable destination. Both the menu entry and
 * the deep link lead to the same FollowupsRoute. The screen receives only a back action, which
 * calls safeBack on the nav controller.
 */
package app.feature.flows

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.core.FeatureId
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavController
import app.menu.NavRoute
import app.menu.NavSection
import app.ui.icons.AppIcons
import app.ui.theme.AppPalette
import com.fenlelix.onecareer.feature.followups.FollowupsRoute

/** The follow-ups screen's menu entry, deep link and navigation route. */
object FollowupsFeature : FeatureModule {
    override val routes: List<MenuEntry> = listOf(
        MenuEntry(
            hub = NavSection.JOBS,
            label = "Follow-ups",
            icon = AppIcons.FollowUp,
            route = FollowupsRoute,
            module = FeatureId.FOLLOWUPS,
            description = "Who to nudge about an application, and when",
            tone = AppPalette.FollowupsTone,
            webPath = "/dashboard/followups",
            order = 85,
            handoff = "Should I follow up with a company that hasn't replied?",
        )
    )

    /**
     * The path is the same as the menu entry's webPath, and the lambda always yields
     * FollowupsRoute.
     */
    override val deepLinks: List<NavRoute> = listOf(
        NavRoute("/dashboard/followups", null) { FollowupsRoute },
    )

    override fun NavGraphBuilder.registerRoutes(nav: NavController) {
        // Registers the typed route as a destination; the screen takes no arguments from the
        // route.
        composable<FollowupsRoute> {
            FollowupsScreen(
                onBack = { nav.safeBack() },
            )
        }
    }

    override val key: String
        get() = "followups"
}
