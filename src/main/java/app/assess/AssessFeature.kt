/*
 * Registers the assessments module with the app's feature system: one menu entry in the jobs hub,
 * three typed composable destinations and two deep-link patterns that turn a URL placeholder into
 * one of those routes. The menu entry and the deep links use the same route types, so a menu tap
 * and an opened link both land on destinations added by attach.
 */
package app.assess

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.FeatureId
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.icons.AppIcons
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.assess.AssessListRoute
import com.fenlelix.onecareer.feature.assess.AssessRoute
import com.fenlelix.onecareer.feature.assess.AssessTokenRoute

/**
 * Assessments feature module: menu entry, navigation destinations and deep links.
 */
object AssessFeature : Feature {
    override val key = "assess"

    override val links = listOf(
        MenuEntry(
            hub = FeatureArea.JOBS,
            label = "Assessments",
            description = "Tests organisations invited you to",
            icon = AppIcons.assessments,
            route = AssessListRoute,
            module = FeatureId.ASSESSMENTS,
            tone = Accent.Assessment,
            webPath = "/dashboard/assessments",
            order = 30,
            ask = "How should I prepare for my assessment?",
        ),
    )

    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<AssessListRoute> { AssessListScreen(nav) }
        // toRoute() rebuilds the typed route from the back-stack entry's arguments, so the id or
        // token placed by a deep link reaches the screen; every screen also receives the same
        // Navigator.
        composable<AssessRoute> { entry -> AssessRouteScreen(entry.toRoute(), nav) }
        composable<AssessTokenRoute> { entry -> AssessTokenRouteScreen(entry.toRoute(), nav) }
    }

    /**
     * Each link passes its path placeholder into the route: the id for AssessRoute, the token for
     * AssessTokenRoute.
     */
    override val literals = listOf(
        DeepLink("/dashboard/assessments/{id}", "assessment_invite") { AssessRoute(it.getValue("id")) },
        DeepLink("/assess/{token}", null) { AssessTokenRoute(it.getValue("token")) },
    )
}
