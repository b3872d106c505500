/*
 * Plugs the coach screens into navigation in two ways: typed Compose destinations in
 * registerNavigation, and path strings in routes, both leading to the same three screens. Each
 * menu entry carries both forms for its target, and each of its paths matches one in routes, so a
 * screen added in one place needs adding in the others.
 */
package app.coach

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.di.AppIcons
import app.menu.FeatureId
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavController
import app.menu.NavRoute
import app.menu.NavSection
import app.ui.binding.AppPalette
import com.fenlelix.onecareer.core.nav.CoachTab
import com.fenlelix.onecareer.feature.coach.CoachChatRoute
import com.fenlelix.onecareer.feature.coach.NegotiateRoute

/** AI coach feature: the coach home, the chat and the negotiation practice screens. */
object CoachFeature : FeatureModule {

    override val key: String = "coach"

    /**
     * Each typed route class maps to one screen, and every screen gets the same NavController.
     */
    override fun registerNavigation(navGraph: NavGraphBuilder, nav: NavController): Unit = with(navGraph) {
        composable<CoachTab> { CoachHomeScreen(nav) }
        composable<CoachChatRoute> { CoachChatScreen(nav) }
        composable<NegotiateRoute> { NegotiateScreen(nav) }
    }

    /**
     * The negotiation entry is filed under the JOBS section and the OFFERS feature id, not under
     * COACH.
     */
    override val tabs: List<MenuEntry> = listOf(
        MenuEntry(
            NavSection.COACH, "Chat with your coach", AppIcons.Chat, FeatureId.COACH, CoachChatRoute(),
            "Advice on pay, interviews and your next move, from your records",
            AppPalette.COACH,
            "/dashboard/coach/chat", 10,
        ),
        MenuEntry(
            NavSection.JOBS, "Negotiation coach", AppIcons.Negotiate, FeatureId.OFFERS, NegotiateRoute(),
            "Practise the salary conversation, then get scored", AppPalette.OFFERS,
            "/dashboard/coach/negotiate", 65,
        ),
    )

    override val routes: List<NavRoute> = listOf(
        NavRoute("/dashboard/coach", null) { CoachHomeScreen(it) },
        NavRoute("/dashboard/coach/chat", null) { CoachChatScreen(it) },
        NavRoute("/dashboard/coach/negotiate", null) { NegotiateScreen(it) },
    )
}
