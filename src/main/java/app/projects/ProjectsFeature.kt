/*
 * Registers the Projects feature with the app: one menu entry under the ME hub, two deep-link
 * patterns mapping web paths to the list and edit routes, and the navigation destinations that
 * render them. The Navigator passed to attach is handed on to each destination's content.
 */
package app.projects

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.feature.FeatureId
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.RouteDestination
import app.ui.icons.AppIcons
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.projects.ProjectEditRoute
import com.fenlelix.onecareer.feature.projects.ProjectsRoute

object ProjectsFeature : Feature {
    override val key = "projects"

    // Menu entry for the Projects destination.
    override val links = listOf(
        MenuEntry(
            hub = FeatureArea.ME,
            label = "Projects",
            description = "Work samples and evidence",
            icon = AppIcons.Projects,
            route = ProjectsRoute(),
            webPath = "/dashboard/projects",
            order = 100,
            module = FeatureId.PROJECTS,
            ask = "Which of my projects should I feature, and how do I describe them?",
            tone = Accent.PINK,
        ),
    )
    /**
     * The list pattern is tagged with the project entity type, while the {id} pattern passes its
     * captured id to ProjectEditRoute.
     */
    override val literals = listOf(
        DeepLink(
            pattern = "/dashboard/projects",
            entityType = "project",
            route = { ProjectsRoute() },
        ),
        DeepLink(
            pattern = "/dashboard/projects/{id}",
            entityType = null,
            route = { ProjectEditRoute(it["id"]) },
        ),
    )
    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<ProjectsRoute> { RouteDestination.Projects.Content(nav) }
        composable<ProjectEditRoute> { RouteDestination.ProjectEdit.Content(nav) }
    }
}
