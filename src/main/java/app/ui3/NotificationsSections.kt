package app.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.action.LocalShellState
import app.feature.Navigator

/**
 * Top-bar actions of the hub screens; the last one carries the notifications count.
 */
@Composable
fun RowScope.NotificationsSection(nav: Navigator, hideBadge: Boolean = true) {
    // A missing notifications count, or a null due value, shows as 0.
    val unread = LocalShellState.current.counts["notifications"]?.due ?: 0
    IconButton(onClick = { nav.openRoute(HubRoutes.NOTIFICATIONS) }) { NotificationsIcon() }
    IconButton(onClick = { nav.openRoute(HubRoutes.SETTINGS) }) { SettingsIcon() }
    // The unread badge sits on the inbox button, the last action.
    IconButton(onClick = { nav.openRoute(HubRoutes.INBOX) }) {
        BadgeRow(count = unread)
    }
}
