/*
 * Registers the events module with the app's feature set. It adds three typed navigation
 * destinations, one menu entry in the GROW area, and deep links that map web paths to those
 * routes.
 */
package app.events

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.assess.ui.EventDetailScreen
import app.assess.ui.EventsScreen
import app.assess.ui.TicketScreen
import app.data.load.Icons
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.FeatureId
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.events.EventRoute
import com.fenlelix.onecareer.feature.events.EventsRoute
import com.fenlelix.onecareer.feature.events.TicketRoute

object EventsFeature : Feature {

    override val key = "events"

    /**
     * Each destination decodes its typed route from the back stack entry with toRoute, then passes
     * the tab or id and the shared navigator to its screen.
     */
    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<EventsRoute> { entry -> EventsScreen(entry.toRoute<EventsRoute>().tab, nav) }
        composable<EventRoute> { entry -> EventDetailScreen(entry.toRoute<EventRoute>().id, nav) }
        composable<TicketRoute> { entry -> TicketScreen(entry.toRoute<TicketRoute>().id, nav) }
    }

    /**
     * EventsRoute() is built without arguments, so the menu opens the route's default tab, and
     * webPath equals the first deep link's path.
     */
    override val links = listOf(
        MenuEntry(
            hub = FeatureArea.GROW,
            module = FeatureId.EVENTS,
            label = "Events & contests",
            route = EventsRoute(),
            description = "Contests, hackathons, talks and job fairs",
            icon = Icons.Events,
            tone = Accent.Events,
            webPath = "/dashboard/events",
            order = 50,
            ask = "Which events should I go to?",
        ),
    )

    /**
     * The last two links share one path and differ only by entityType: with null, the id opens the
     * detail screen, and with "event", it opens the ticket screen.
     */
    override val literals = listOf(
        DeepLink("/dashboard/events", null) { EventsRoute() },
        DeepLink("/dashboard/events/{id}", null) { EventRoute(it.getValue("id")) },
        DeepLink("/dashboard/events/{id}", entityType = "event") { TicketRoute(it.getValue("id")) },
    )
}
