/*
 * Registers the mentors feature with the app shell. It declares two link routes on the same web
 * path, one menu entry in the grow hub, and a composable destination for MentorsRoute. Both routes
 * turn link parameters into a MentorsRoute through routeFromParams.
 */
package app.mentors

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.features.FeatureId
import app.icons.AppIcons
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavController
import app.menu.NavRoute
import app.menu.NavSection
import app.theme.AppPalette
import com.fenlelix.onecareer.feature.mentors.MentorsRoute

object MentorsFeature : FeatureModule {
    override val key: String get() = "mentors"
    /**
     * Both entries share a path and differ only in the second argument. Lambda kinds 1 and 2 both
     * call routeFromParams.
     */
    override val routes: List<NavRoute> = listOf(
        NavRoute("/dashboard/mentors", null, MentorsFunctionLambdas(1)),
        NavRoute("/dashboard/mentors", "mentor_booking", MentorsFunctionLambdas(2)),
    )

    override val menuEntries: List<MenuEntry> = listOf(
        MenuEntry(
            hub = NavSection.GROW, label = "Mentors",
            icon = AppIcons.Mentors, module = FeatureId.MENTORS,
            route = MentorsRoute(), description = "Book free sessions with people whose experience is verified",
            tone = AppPalette.Mentors, webPath = "/dashboard/mentors", badge = 57,
        ),
    )

    /** Booking links open the sessions tab; otherwise a known tab is kept and anything else falls back to "find". */
    fun routeFromParams(params: Map<String, String?>): MentorsRoute = MentorsRoute(
        if (params["entity_type"] == "mentor_booking") {
            "sessions"
        } else if (params["tab"] == "sessions" || params["tab"] == "mentor") {
            // This branch runs only when tab equals sessions or mentor, so getValue finds it. A
            // map of {tab=reviews} instead falls through to "find".
            params.getValue("tab")
        } else {
            "find"
        },
    )

    override fun registerNavigation(builder: NavGraphBuilder, navController: NavController) {
        builder.composable<MentorsRoute> { MentorsScreen(navController) }
    }
}
