/*
 * Registers the notifications screen with the feature system: one account-area menu entry, no deep
 * links, and a navigation destination that shows the screen for NotificationsRoute.
 */
package app.feature.viewmodel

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
import com.fenlelix.onecareer.core.nav.NotificationsRoute

/**
 * Navigation feature for the notifications screen.
 */
object NotificationsNavFeature : Feature {
    override val key = "notifications"

    /**
     * The single menu entry ties the screen to its web path, with sort order 30 in the account
     * area.
     */
    override val links: List<MenuEntry> = listOf(
        MenuEntry(
            FeatureArea.ACCOUNT, "Notifications", Icons.Notifications, FeatureId.NOTIFICATIONS,
            NotificationsRoute, "Everything that happened, newest first", Accent.Notifications,
            webPath = "/dashboard/notifications", order = 30,
        ),
    )

    override val literals: List<DeepLink> = emptyList()

    override fun NavGraphBuilder.attach(nav: Navigator) {
        // attach extends NavGraphBuilder, so it can run only while a nav graph is being built.
        composable<NotificationsRoute> { NotificationsScreen(nav) }
    }
}
