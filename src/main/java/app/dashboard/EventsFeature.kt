/*
 * Registers the events feature with the app's navigation: one nav item under the Grow section,
 * deep-link routes matched by URL pattern, and typed composable destinations for the list, detail
 * and ticket screens.
 */
package app.dashboard

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.menu.FeatureModule
import app.menu.NavController
import app.menu.NavItem
import app.menu.NavRoute
import app.menu.NavSection
import app.ui.lists.AppPalette
import com.fenlelix.onecareer.feature.events.EventRoute
import com.fenlelix.onecareer.feature.events.EventsRoute
import com.fenlelix.onecareer.feature.events.TicketRoute

/**
 * Feature: events & contests. Standalone route (`/dashboard/events`); its nav entry lives under
 * the "Grow" section.
 */
object EventsFeature : FeatureModule {
    override val key = "events"
    override val navItems = listOf(
        NavItem(
            NavSection.GROW, "Events & contests", AppIcons.Events, FeatureId.EVENTS,
            EventsRoute(), "Contests, hackathons, talks and job fairs",
            AppPalette.EventsAccent, "/dashboard/events", 50, "Which events should I go to?",
        ),
    )
    /**
     * Two entries share the {id} pattern: the one tagged event opens EventDetailScreen with the
     * args, while the untagged one opens the list.
     */
    override val deepLinks = listOf(
        NavRoute("/dashboard/events") { nav, _ -> EventsScreen(nav) },
        NavRoute("/dashboard/events/{id}") { nav, _ -> EventsScreen(nav) },
        NavRoute("/dashboard/events/{id}", "event") { nav, args -> EventDetailScreen(nav, args) },
    )

    /**
     * The detail and ticket destinations receive the back-stack entry's arguments, while the list
     * needs only the controller.
     */
    override fun buildNavGraph(builder: NavGraphBuilder, nav: NavController) {
        builder.composable<EventsRoute> { EventsScreen(nav) }
        builder.composable<EventRoute> { entry -> EventDetailScreen(nav, entry.arguments) }
        builder.composable<TicketRoute> { entry -> TicketScreen(nav, entry.arguments) }
    }
}
