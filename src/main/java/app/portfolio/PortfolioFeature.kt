/*
 * Registers the portfolio feature with the app menu and navigation. It adds one menu entry in the
 * ME section and a typed composable destination for PortfolioRoute. It also adds a path route that
 * uses the same dashboard path string as the menu entry and maps it to the portfolio key.
 */
package app.portfolio

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.feature.FeatureId
import app.hiring.NavDestinationContent
import app.money.RouteMapper
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavController
import app.menu.NavRoute
import app.menu.NavSection
import app.ui.theme.AppPalette
import app.util.AppIcons
import com.fenlelix.onecareer.feature.portfolio.PortfolioRoute

object PortfolioFeature : FeatureModule {
    override val key = "portfolio"

    override val navItems = listOf(
        MenuEntry(
            NavSection.ME,
            "Portfolio studio",
            AppIcons.portfolio,
            FeatureId.PORTFOLIO,
            PortfolioRoute,
            "Your public page",
            AppPalette.portfolioColor,
            "/dashboard/portfolio",
            110,
            "How can I make my portfolio stand out?",
            0x900
        )
    )

    override fun registerRoute(graph: NavGraphBuilder, nav: NavController) {
        val navigator = NavDestinationContent(nav, 9)
        // The destination is keyed by the PortfolioRoute type, so navigating with that route lands
        // here and renders the navigator built above.
        graph.composable<PortfolioRoute>(content = navigator)
    }

    override val routes: List<NavRoute> = listOf(
        NavRoute("/dashboard/portfolio", "portfolio", RouteMapper(16))
    )
}
