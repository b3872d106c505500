package app.action

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavDestination

/** A navigation entry with its icons, route and the count shown on its badge. */
class NavItem(
    val label: String,
    val icon: ImageVector,
    val selectedIcon: ImageVector?,
    val route: Any,
    val isTab: (NavDestination) -> Boolean,
    val badgeCount: Int,
) {
    /**
     * Screen readers hear the count, e.g. "Inbox" with 3 gives "Inbox, 3 need attention".
     */
    val accessibilityLabel: String
        get() = if (badgeCount > 0) "$label, $badgeCount need attention" else label
}
