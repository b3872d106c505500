package app.calls

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.features.FeatureId
import app.menu.DeepLink
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavController
import app.menu.NavSection
import app.ui.components.CallsIcon
import app.ui.theme.MenuAccent
import com.fenlelix.onecareer.feature.calls.CallsRoute

/** The calls feature: its menu entry, its call deep link and its navigation destination. */
object CallsFeature : FeatureModule {
    override val key = "calls"
    override val screens = listOf(
        MenuEntry(
            NavSection.JOBS, "Calls", CallsIcon, FeatureId.MEET, CallsRoute(),
            "Calls with organisations, missed calls and call-backs", MenuAccent.CALLS, null, 51, null,
        ),
    )
    /**
     * The {id} segment of the link becomes the route argument, opening the calls screen for that
     * call.
     */
    override val deepLinks = listOf(
        DeepLink("/meet/calls/{id}", "call") { args -> CallsRoute(args["id"]) },
    )

    override fun NavGraphBuilder.registerNavGraph(nav: NavController) {
        // Keyed by the CallsRoute type, so the menu entry and the deep link both land here.
        composable<CallsRoute> { CallsScreen(nav) }
    }
}
