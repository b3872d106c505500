/*
 * Registers the activities feature with the app shell under the key "activities". It adds one
 * "Tasks" entry to the jobs area menu, maps the web path "/dashboard/activities" to the same
 * route, and attaches a navigation destination that shows ActivitiesScreen.
 */
package app.activities

import com.fenlelix.onecareer.feature.activities.ActivitiesRoute
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.data.load.Icons
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.ui.theme.Accent
import app.feature.FeatureId
import app.ui3.ActivitiesScreen

object ActivitiesFeature : Feature {
    override val key: String
        get() = "activities"

    /**
     * A single menu entry: its route, its webPath and the deep link below all lead to one
     * ActivitiesRoute destination, so changing one path means changing the others to match.
     */
    override val links: List<MenuEntry> = listOf(
        MenuEntry(
            hub = FeatureArea.JOBS,
            label = "Tasks",
            icon = Icons.Tasks,
            module = FeatureId.ACTIVITIES,
            route = ActivitiesRoute(),
            description = "Your to-dos, meetings and events — tick them off as you go",
            tone = Accent.Tasks,
            webPath = "/dashboard/activities",
            ask = "What should I do today for my job search?",
            order = 80,
        )
    )

    /**
     * The deep link builds a fresh ActivitiesRoute with default arguments, so nothing from the
     * matched link is passed to the screen.
     */
    override val literals: List<DeepLink> = listOf(
        DeepLink(pattern = "/dashboard/activities", entityType = "activity", route = { ActivitiesRoute() }),
    )

    /**
     * Binds ActivitiesRoute to ActivitiesScreen.
     */
    override fun NavGraphBuilder.attach(nav: Navigator) {
        // toRoute decodes the back stack entry's arguments into an ActivitiesRoute; the screen
        // also gets nav so it can move to other destinations.
        composable<ActivitiesRoute> { ActivitiesScreen(it.toRoute(), nav) }
    }
}
