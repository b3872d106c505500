/*
 * Registers the portfolio studio as a Feature. Its one menu entry and its one deep link both lead
 * to PortfolioRoute. attach then adds the navigation destination that shows PortfolioScreen for
 * that route, passing it the same Navigator.
 */
package app.profile

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.data.load.AppIcons
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.registry.FeatureId
import app.screens.PortfolioScreen
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.portfolio.PortfolioRoute

/** Portfolio studio: its menu entry, its deep link and its screen. */
object PortfolioFeature : Feature {
    override val key: String = "portfolio"
    override val links: List<MenuEntry> = listOf(
        MenuEntry(FeatureArea.ME, "Portfolio studio", AppIcons.portfolio, FeatureId.PORTFOLIO, PortfolioRoute, "Your public page", Accent.Portfolio, "/dashboard/portfolio", order = 110, ask = "How can I make my portfolio stand out?"),
    )
    /**
     * The path is the same "/dashboard/portfolio" given in the menu entry, so the link and the
     * menu reach the same route.
     */
    override val literals: List<DeepLink> = listOf(
        DeepLink("/dashboard/portfolio", "portfolio") { PortfolioRoute },
    )

    override fun NavGraphBuilder.attach(nav: Navigator) {
        // The destination is typed by PortfolioRoute, the same object that the menu entry and the
        // deep link produce.
        composable<PortfolioRoute> { PortfolioScreen(nav) }
    }
}
