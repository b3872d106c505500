package app.nav.routes

import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavRoute
import app.menu.NavSection
import app.http.plugins.ClientPluginBlock
import app.screens.FeatureId
import app.icons.AppIcons
import app.theme.AppPalette
import com.fenlelix.onecareer.feature.teltanex.TeltaNexRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.menu.NavController

/**
 * The Me-menu entry and the route for the profile card links page.
 */
object TeltaNexFeature : FeatureModule {
    override val key: String = "teltanex"

    override val navItems: List<MenuEntry> = listOf(
        MenuEntry(
            section = NavSection.ME,
            label = "Profile card links",
            hint = "Show your card on your own site — you pick the fields",
            icon = AppIcons.CARD_SHARE,
            feature = FeatureId.PROFILE,
            route = TeltaNexRoute,
            palette = AppPalette.SHARING,
            href = "/dashboard/profile/card-shares",
            order = 112,
        ),
    )

    /**
     * Uses the same path as the menu entry's href, so keep the two in step.
     */
    override val secondaryItems: List<NavRoute> =
        listOf(NavRoute("/dashboard/profile/card-shares", "card_share", ClientPluginBlock(5)))

    /**
     * Adds the page to the graph under the TeltaNexRoute type that the menu entry points at.
     */
    override fun NavGraphBuilder.registerContent(nav: NavController) {
        composable<TeltaNexRoute> {
            // Back leaves the page by popping it off the navigation stack.
            TeltaNexScreen(onBack = { nav.popBackStack() })
        }
    }

}
