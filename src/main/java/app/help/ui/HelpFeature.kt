/*
 * Registers the help centre with the app's feature system: one menu entry under the account area,
 * two deep-link patterns mapped to typed routes, and two navigation destinations. A deep link or
 * menu tap yields a route object, and attach maps each route type to its screen. Both screens
 * receive the same Navigator.
 */
package app.help.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.feature.FeatureId
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.data.load.Icons
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.help.HelpArticleRoute
import com.fenlelix.onecareer.feature.help.HelpRoute

/**
 * Help centre: its menu entry, deep links and navigation destinations.
 */
object HelpFeature : Feature {

    override val key = "help"

    /**
     * A single entry; order 80 places it among the other account entries by that value, and ask
     * carries a preset question.
     */
    override val links: List<MenuEntry> = listOf(
        MenuEntry(
            hub = FeatureArea.ACCOUNT,
            label = "Help centre",
            icon = Icons.Help,
            module = FeatureId.HELP,
            route = HelpRoute(),
            description = "Guides and answers — works offline",
            tone = Accent.Help,
            webPath = "/help",
            order = 80,
            ask = "How do I get the most out of Pathfinder?",
        ),
    )

    /**
     * A link with a slug builds an article route; if the slug parameter is absent, orEmpty passes
     * an empty string instead of null.
     */
    override val literals: List<DeepLink> = listOf(
        DeepLink("/help/{slug}", "help_article") { params -> HelpArticleRoute(params["slug"].orEmpty()) },
        DeepLink("/help", null) { HelpRoute() },
    )

    /**
     * Must run while building the nav graph so both route types resolve to screens.
     */
    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<HelpRoute> { HelpScreen(nav = nav) }
        // The slug is read back from the typed route, not from raw arguments.
        composable<HelpArticleRoute> { entry ->
            val route = entry.toRoute<HelpArticleRoute>()
            HelpArticleScreen(slug = route.slug, nav = nav)
        }
    }
}
