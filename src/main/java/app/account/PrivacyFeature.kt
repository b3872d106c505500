package app.account

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.nav.FeatureId
import app.ui.OrgNavContent
import app.data.load.Icons
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.privacy.PrivacyRoute

/**
 * The Privacy & data feature: its menu entry, the /dashboard/privacy route and its deep links.
 */
object PrivacyFeature : Feature {
    /**
     * Identifies this feature; keep it stable.
     */
    override val key = "privacy"

    override fun NavGraphBuilder.attach(nav: Navigator) {
        // PrivacyRoute is rendered through OrgNavContent with the navigator.
        composable<PrivacyRoute> { OrgNavContent(nav) }
    }

    /**
     * webPath matches the first deep link, so the menu and link share /dashboard/privacy.
     */
    override fun menuItems(): List<MenuEntry> = listOf(
        MenuEntry(
            area = FeatureArea.ACCOUNT,
            title = "Privacy & data",
            icon = Icons.Privacy,
            feature = FeatureId.PRIVACY,
            route = PrivacyRoute(),
            subtitle = "What we keep, who has your number, export, delete account",
            accent = Accent.PRIVACY,
            webPath = "/dashboard/privacy",
            webOrder = 50,
        ),
    )

    /**
     * All four paths, including /account/deletion, open the same PrivacyRoute with no arguments.
     */
    override fun deepLinkRoutes(): List<DeepLink> = listOf(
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
