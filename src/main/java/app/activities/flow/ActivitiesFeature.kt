/*
 * Registers the activities feature with the app's menu and navigation. It supplies one menu entry,
 * one composable route that shows ActivitiesScreen, and one web path that builds an
 * ActivitiesRoute from an id. The host reads menuEntries, registerRoutes and webLinks, and the
 * menu entry and the deep link share the same web path.
 */
package app.activities.flow

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavController
import app.menu.NavRoute
import app.menu.NavSection
import com.fenlelix.onecareer.feature.activities.ActivitiesRoute

object ActivitiesFeature : FeatureModule {
    override val key = "activities"
    override fun menuEntries(): List<MenuEntry> = screens

    override fun NavGraphBuilder.registerRoutes(nav: NavController) {
        composable<ActivitiesRoute> { ActivitiesScreen(nav) }
    }

    override fun webLinks(): List<NavRoute> = deepLinks

    val screens = listOf(
        MenuEntry(
            hub = NavSection.JOBS,
            label = "Tasks",
            icon = AppIcons.TASKS,
            module = FeatureId.ACTIVITIES,
            route = ActivitiesRoute(),
            description = "Your to-dos, meetings and events \u2014 tick them off as you go",
            tone = AccentTone.TASKS,
            webPath = "/dashboard/activities",
            order = 80,
            handoff = "What should I do today for my job search?",
        ),
    )

    /**
     * Uses the same path as the entry's webPath, so a web link and the menu land on one screen;
     * the lambda turns the id it is given into the route argument.
     */
    val deepLinks = listOf(
        NavRoute("/dashboard/activities", "activity") { id -> ActivitiesRoute(id) },
    )
}
