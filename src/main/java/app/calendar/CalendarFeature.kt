/*
 * Registers the Calendar feature: a menu entry under the jobs area, a deep link for its web path,
 * and a navigation destination for CalendarRoute.
 */
package app.calendar

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.data.load.Icons
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.FeatureId
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.calendar.CalendarRoute

/** The Calendar feature. */
object CalendarFeature : Feature {
    /**
     * Also passed as the deep link's key below.
     */
    override val key = "calendar"
    /**
     * The menu entry's webPath matches the deep-link path below, so the menu and the link open the same route.
     */
    override val links = listOf(
        MenuEntry(
            FeatureArea.JOBS, "Calendar", Icons.Calendar, FeatureId.CALENDAR, CalendarRoute(),
            "Interviews, deadlines, tasks and events", Accent.Calendar, webPath = "/dashboard/calendar",
            order = 40, ask = "What's coming up this week?",
        ),
    )
    override val literals = listOf(
        DeepLink("/dashboard/calendar", key) { CalendarRoute() },
    )
    /**
     * toRoute rebuilds the CalendarRoute arguments from the back-stack entry before they are
     * handed to CalendarContent with the navigator.
     */
    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<CalendarRoute> { entry -> CalendarContent(entry.toRoute(), nav) }
    }
}
