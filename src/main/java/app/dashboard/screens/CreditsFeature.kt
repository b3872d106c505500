/*
 * Registers the Credits feature with the menu system through FeatureModule. It supplies one menu
 * card in the account section and two URL paths that both build a new CreditsRoute. It also holds
 * a list of tab ids with their labels and a navigation destination that shows CreditsScreen. The
 * card's destination, both deep links and the registered composable all use the same CreditsRoute
 * type, so any path lands on the same screen.
 */
package app.dashboard.screens

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.features.FeatureId
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavController
import app.menu.NavRoute
import app.menu.NavSection
import app.ui.icons.AppIcons
import app.ui.theme.AppPalette
import com.fenlelix.onecareer.feature.credits.CreditsRoute

/**
 * The Credits feature: its menu card, deep links, tabs and navigation entry.
 */
object CreditsFeature : FeatureModule {

    /**
     * The string that identifies this module among the other FeatureModule implementations.
     */
    override val key = "credits"

    /**
     * A single card. Its path repeats the first deep link, and order 10 sets its position relative
     * to other cards.
     */
    override val cards = listOf(
        MenuEntry(
            id = FeatureId.CREDITS,
            title = "Credits",
            description = "AI credits, history, plans and student credits",
            icon = AppIcons.Credits,
            section = NavSection.ACCOUNT,
            accent = AppPalette.CreditsAccent,
            destination = CreditsRoute(),
            path = "/dashboard/credits",
            order = 10,
            agentOutcomeKey = "How can I make my AI credits last longer?"
        )
    )

    /** The Credits routes. */
    override val deepLinks = listOf(
        NavRoute(path = "/dashboard/credits", tile = "credit_ledger", toRoute = { CreditsRoute() }),
        NavRoute(path = "/pricing", tile = null, toRoute = { CreditsRoute() })
    )

    /**
     * Each pair maps a tab id to its visible label. These are plain values, not an override, so
     * only code that refers to CreditsFeature.tabs sees them.
     */
    val tabs = listOf(
        "balance" to "Balance",
        "history" to "History",
        "plans" to "Plans"
    )

    /**
     * Binds the CreditsRoute type to CreditsScreen in the navigation graph and passes the
     * controller through so the screen can navigate onward.
     */
    override fun NavGraphBuilder.registerNavigation(nav: NavController) {
        composable<CreditsRoute> {
            CreditsScreen(nav)
        }
    }
}
