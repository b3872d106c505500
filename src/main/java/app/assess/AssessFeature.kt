package app.assess

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.feature.FeatureId
import app.icons.AppIcons
import app.menu.AppNavController
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavRoute
import app.menu.NavSection
import app.screens.ComposableRoute
import app.theme.AppPalette
import com.fenlelix.onecareer.feature.assess.AssessListRoute
import com.fenlelix.onecareer.feature.assess.AssessRoute
import com.fenlelix.onecareer.feature.assess.AssessTokenRoute

/**
 * Assessments feature module: menu entry, navigation destinations and deep links.
 */
object AssessFeature : FeatureModule {
    override val key = "assess"

    /**
     * A single menu entry under the jobs hub, ordered at 30.
     */
    override val routes = listOf(
        MenuEntry(
            hub = NavSection.JOBS,
            label = "Assessments",
            description = "Tests organisations invited you to",
            icon = AppIcons.assessments,
            route = AssessListRoute,
            module = FeatureId.ASSESSMENTS,
            tone = AppPalette.assessments,
            webPath = "/dashboard/assessments",
            order = 30,
            ask = "How should I prepare for my assessment?",
        ),
    )

    override fun NavGraphBuilder.registerRoutes(nav: AppNavController) {
        // The list screen takes no route arguments.
        composable<AssessListRoute> { ComposableRoute(nav) { AssessListScreen(it) } }
        // The route arguments are decoded from the back-stack entry.
        composable<AssessRoute> { entry -> ComposableRoute(nav) { AssessRouteScreen(entry.toRoute(), it) } }
        composable<AssessTokenRoute> { entry -> ComposableRoute(nav) { AssessTokenRouteScreen(entry.toRoute(), it) } }
    }

    /**
     * Each link passes its first path placeholder, it[0], into the route: the id for AssessRoute,
     * the token for AssessTokenRoute.
     */
    override val deepLinks = listOf(
        NavRoute("/dashboard/assessments/{id}", "assessment_invite") { AssessRoute(it[0]) },
        NavRoute("/assess/{token}", null) { AssessTokenRoute(it[0]) },
    )
}
