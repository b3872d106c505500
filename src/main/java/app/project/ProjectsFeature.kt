/*
 * Plugs the projects feature into the app's menu and navigation. One shared instance offers a
 * single menu entry under the ME section and two deep-link routes, one for the list and one for a
 * project by id. Its nav graph maps ProjectsRoute to the list screen and ProjectEditRoute to the
 * edit screen.
 */
package app.project

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.features.FeatureId
import app.interview.RouteMapper
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavController
import app.menu.NavRoute
import app.menu.NavSection
import app.ui.icons.AppIcons
import app.ui.theme.AppPalette
import com.fenlelix.onecareer.feature.projects.ProjectEditRoute
import com.fenlelix.onecareer.feature.projects.ProjectsRoute

class ProjectsFeature : FeatureModule {
    override val key = "projects"

    override fun menuEntries() = navItems

    override fun routes(): List<NavRoute> = deepLinks

    override fun NavGraphBuilder.registerNavGraph(nav: NavController) {
        composable<ProjectsRoute> {
            ProjectsScreen(nav)
        }
        composable<ProjectEditRoute> {
            ProjectEditScreen(nav)
        }
    }

    companion object {
        val instance = ProjectsFeature()

        /**
         * Both lists are built once in the companion, so menuEntries and routes return the same
         * list objects on every call.
         */
        internal val navItems: List<MenuEntry> = listOf(
            MenuEntry(
                section = NavSection.ME,
                label = "Projects",
                icon = AppIcons.projects,
                featureId = FeatureId.PROJECTS,
                route = ProjectsRoute(),
                blurb = "Work samples and evidence",
                accent = AppPalette.PINK,
                webHref = "/dashboard/projects",
                order = 100,
                ask = "Which of my projects should I feature, and how do I describe them?",
            )
        )

        /**
         * Only the list route gets a second argument; the {id} route passes null.
         */
        internal val deepLinks: List<NavRoute> = listOf(
            NavRoute("/dashboard/projects", "project", RouteMapper(19)),
            NavRoute("/dashboard/projects/{id}", null, RouteMapper(20)),
        )
    }
}
