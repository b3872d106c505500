package app.activities

import com.fenlelix.onecareer.feature.activities.ActivitiesRoute
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.data.load.Icons
import navcompose.ComposableDestinationBuilder
import navcompose.ComposableScreenNavigator
import navgraph.RouteGraphBuilder
import app.ui.theme.Accent
import registry.FeatureId
import util.HashUtils

object ActivitiesFeature : Feature {
    override val key: String
        get() = "activities"

    /**
     * The single menu entry's path equals the deep-link path below, so both lead to the same
     * screen.
     */
    override val links: List<MenuEntry> = listOf(
        MenuEntry(
            area = FeatureArea.JOBS,
            label = "Tasks",
            icon = Icons.Tasks,
            feature = FeatureId.ACTIVITIES,
            route = ActivitiesRoute(),
            purpose = "Your to-dos, meetings and events — tick them off as you go",
            accent = Accent.Tasks,
            path = "/dashboard/activities",
            prompt = "What should I do today for my job search?",
            order = 80,
        )
    )

    /**
     * Each match builds a new ActivitiesRoute; the route carries no arguments from the link.
     */
    override val literals: List<DeepLink> = listOf(
        DeepLink(path = "/dashboard/activities", resource = "activity", toRoute = { ActivitiesRoute() }),
    )

    /**
     * Binds ActivitiesRoute to ActivitiesScreen, using the ComposableScreenNavigator looked up
     * from this graph's provider.
     */
    override fun RouteGraphBuilder.attach(nav: Navigator) {
        addDestination(
            ComposableDestinationBuilder(
                HashUtils.getNavigator(provider, ComposableScreenNavigator::class.java),
                ActivitiesRoute::class,
            ) {
                ActivitiesScreen(nav)
            }
        )
    }
}
