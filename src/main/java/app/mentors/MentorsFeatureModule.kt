/*
 * Registers the mentors feature with the app shell. It adds one menu entry in the GROW area and
 * two deep links on the same web path. It also adds a navigation destination that renders
 * MentorsScreen for MentorsRoute. Both links build their route through routeFromParams, which
 * picks the opening tab.
 */
package app.mentors

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.feature.FeatureId
import app.data.load.Icons
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.mentors.MentorsRoute

object MentorsFeatureModule : Feature {
    override val key = "mentors"

    override val links =
        listOf(
            MenuEntry(
                hub = FeatureArea.GROW,
                label = "Mentors",
                icon = Icons.mentors,
                module = FeatureId.MENTORS,
                route = MentorsRoute(),
                description = "Book free sessions with people whose experience is verified",
                tone = Accent.mentors,
                webPath = "/dashboard/mentors",
                order = 57
            )
        )

    /**
     * Both links on the shared path delegate to routeFromParams, so the tab choice for either link
     * is made in one place.
     */
    override val literals =
        listOf(
            DeepLink("/dashboard/mentors", null) { routeFromParams(it) },
            DeepLink("/dashboard/mentors", "mentor_booking") { routeFromParams(it) }
        )

    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<MentorsRoute> { MentorsScreen(nav) }
    }
}

/**
 * Checks run in order, so entity_type wins over tab. For example, {entity_type=mentor_booking,
 * tab=mentor} opens "sessions".
 */
private fun routeFromParams(p: Map<String, String>): MentorsRoute =
    when {
        p["entity_type"] == "mentor_booking" -> MentorsRoute("sessions")
        // getValue cannot throw here because the condition just matched this key. A missing or
        // unknown tab falls through to "find".
        p["tab"] == "sessions" || p["tab"] == "mentor" ->
            MentorsRoute(
                p.getValue("tab")
            )
        else -> MentorsRoute("find")
    }
