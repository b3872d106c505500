package app.ui3

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.fenlelix.onecareer.core.nav.NotificationsRoute
import com.fenlelix.onecareer.core.nav.SearchRoute
import com.fenlelix.onecareer.core.nav.SettingsRoute

/** The routes the hub screens' top-bar actions open: search, settings and the notifications inbox. */
object HubRoutes {
    val NOTIFICATIONS: Any = SearchRoute
    val SETTINGS: Any = SettingsRoute
    val INBOX: Any = NotificationsRoute
}

@Composable
fun NotificationsIcon() = Icon(Icons.Outlined.Search, contentDescription = "Search")

@Composable
fun SettingsIcon() = Icon(Icons.Outlined.Settings, contentDescription = "Settings")

/** The inbox bell with the unread count; no badge at 0. */
@Composable
fun BadgeRow(count: Int) {
    BadgedBox(badge = { if (count > 0) Badge { Text(count.toString()) } }) {
        Icon(Icons.Outlined.Notifications, contentDescription = "Notifications")
    }
}
