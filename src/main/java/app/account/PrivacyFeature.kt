/*
 * Wires the privacy screen into navigation. attach registers a composable destination for
 * PrivacyRoute, links adds one menu entry in the account area, and literals maps four web paths to
 * routes. Every deep link, including the contact, grants and deletion paths, builds PrivacyRoute
 * with its default arguments, so all of them open the same screen.
 */
package app.account

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.feature.FeatureId
import app.data.load.Icons
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.privacy.PrivacyRoute

/**
 * The Privacy & data feature: its menu entry, the /dashboard/privacy route and its deep links.
 */
object PrivacyFeature : Feature {
    override val key = "privacy"

    override fun NavGraphBuilder.attach(nav: Navigator) {
        // toRoute decodes the back-stack entry's arguments into a PrivacyRoute, so its section
        // reaches PrivacyScreen.
        composable<PrivacyRoute> { PrivacyPage.PrivacyScreen(nav, it.toRoute<PrivacyRoute>().section) }
    }

    /**
     * webPath is the same as the first deep link's path, so the menu entry and that link point at
     * the same web page.
     */
    override val links: List<MenuEntry> = listOf(
        MenuEntry(
            hub = FeatureArea.ACCOUNT,
            label = "Privacy & data",
            icon = Icons.Privacy,
            module = FeatureId.PRIVACY,
            route = PrivacyRoute(),
            description = "What we keep, who has your number, export, delete account",
            tone = Accent.PRIVACY,
            webPath = "/dashboard/privacy",
            order = 50,
        ),
    )

    override val literals: List<DeepLink> = listOf(
        DeepLink("/dashboard/privacy", "privacy") {
            PrivacyRoute()
        },
        DeepLink("/dashboard/privacy/contact", "contact_reveal_request") {
            PrivacyRoute()
        },
        DeepLink("/dashboard/privacy/contact/grants", "contact_grant") {
            PrivacyRoute()
        },
        DeepLink("/account/deletion", "account_deletion") {
            PrivacyRoute()
        },
    )
}
