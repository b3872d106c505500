/*
 * Registers the coach area with the app shell through two menu entries, three deep-link paths and
 * three navigation destinations. A menu tap or a matched path resolves to a route object. attach
 * then maps each route type to a composable that renders it with RouteScreen and the shared
 * Navigator.
 */
package coach

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.data.load.Icons
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.feature.FeatureId
import app.ui.theme.Accent
import com.fenlelix.onecareer.core.nav.CoachTab
import com.fenlelix.onecareer.feature.coach.CoachChatRoute
import com.fenlelix.onecareer.feature.coach.NegotiateRoute

/** The coach feature: its menu entries, deep links and navigation routes. */
object CoachFeature : Feature {
    override val key: String = "coach"

    /**
     * Each webPath matches a path in literals, so a search hit opens through the same deep link.
     */
    override val links: List<MenuEntry> = listOf(
        MenuEntry(FeatureArea.COACH, "Chat with your coach", Icons.CoachChat, FeatureId.COACH, CoachChatRoute(),
            "Advice on pay, interviews and your next move, from your records", Accent.CoachChat,
            webPath = "/dashboard/coach/chat", order = 10),
        MenuEntry(FeatureArea.JOBS, "Negotiation coach", Icons.Negotiation, FeatureId.OFFERS, NegotiateRoute(),
            "Practise the salary conversation, then get scored", Accent.Negotiation,
            webPath = "/dashboard/coach/negotiate", order = 65),
    )

    /**
     * The bare "/dashboard/coach" path opens CoachTab, which has no menu entry here. The two
     * longer paths build their routes with default arguments.
     */
    override val literals: List<DeepLink> = listOf(
        DeepLink("/dashboard/coach", null) { CoachTab },
        DeepLink("/dashboard/coach/chat", null) { CoachChatRoute() },
        DeepLink("/dashboard/coach/negotiate", null) { NegotiateRoute() },
    )

    /**
     * Every route type produced by links or literals is registered here. A type left out would
     * resolve from a link but have no destination in this graph.
     */
    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<CoachTab> { it.RouteScreen(nav) }
        composable<CoachChatRoute> { it.RouteScreen(nav) }
        composable<NegotiateRoute> { it.RouteScreen(nav) }
    }
}
