/*
 * Registers the profile card links screen with the app's feature system. It adds one menu entry
 * under the ME area, one deep link for the dashboard path and one navigation destination that
 * shows the links screen. The menu entry and the deep link both lead to TeltaNexRoute.
 */
package app.teltanex

import alumni.ui2.showProfileCardLinks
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
import com.fenlelix.onecareer.feature.teltanex.TeltaNexRoute

/** Entry point for the profile-card-shares feature. */
object TeltaNexFeature : Feature {

    override val key = "teltanex"
    /**
     * The web path here matches the deep link below, so the menu entry and the link reach the same
     * screen.
     */
    override val links: List<MenuEntry> = listOf(
        MenuEntry(
            FeatureArea.ME,
            "Profile card links",
            Icons.Share,
            FeatureId.PROFILE,
            TeltaNexRoute,
            "Show your card on your own site — you pick the fields",
            Accent.PRIMARY,
            "/dashboard/profile/card-shares",
            order = 112,
            ask = null,
        ),
    )
    /**
     * The lambda always returns TeltaNexRoute, whatever the link carries.
     */
    override val literals: List<DeepLink> = listOf(
        DeepLink("/dashboard/profile/card-shares", "card_share") { TeltaNexRoute },
    )

    override fun NavGraphBuilder.attach(nav: Navigator) {
        // The nav passed to attach is handed on, so the screen can move to other routes.
        composable<TeltaNexRoute> { showProfileCardLinks(nav) }
    }
}
