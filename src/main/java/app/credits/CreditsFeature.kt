/*
 * Registers the credits feature with the app's feature system. It provides one account-area menu
 * entry, two web paths that both open CreditsRoute, and a navigation destination that shows
 * CreditsScreen.
 */
package app.credits

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.data.load.Icons
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.FeatureId
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.credits.CreditsRoute

/** Credits feature: balance, history and plans. */
object CreditsFeature : Feature {
    override val key = "credits"

    /**
     * The menu entry's webPath matches the first deep link's path, so the same page can be reached
     * from the menu and from a web link.
     */
    override val links = listOf(
        MenuEntry(
            FeatureArea.ACCOUNT, "Credits",
            Icons.Credits, FeatureId.CREDITS, CreditsRoute(),
            description = "AI credits, history, plans and student credits",
            tone = Accent.Credits,
            webPath = "/dashboard/credits",
            order = 10,
            ask = "How can I make my AI credits last longer?",
        ),
    )

    /**
     * Both /dashboard/credits and /pricing resolve to the same CreditsRoute with no arguments;
     * only the first carries the credit_ledger value.
     */
    override val literals = listOf(
        DeepLink("/dashboard/credits", "credit_ledger", { CreditsRoute() }),
        DeepLink("/pricing", null, { CreditsRoute() }),
    )

    /** Tabs of the credits screen, as key to label. */
    val screenLayout = listOf(
        "balance" to "Balance",
        "history" to "History",
        "plans" to "Plans",
    )

    override fun NavGraphBuilder.attach(nav: Navigator) {
        // The destination is keyed by the CreditsRoute type, so every route built by the links
        // above lands on this screen.
        composable<CreditsRoute> { CreditsScreen(nav) }
    }
}
