/*
 * Draws a nav item's badge only when its count is positive, and caps the text so that 100 or more
 * shows as "99+".
 */
package app.action

import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun NavBadgeContent(item: NavItem) {
    if (item.badgeCount > 0) {
        Badge {
            Text(
                if (item.badgeCount <= 0)
                    ""
                else if (item.badgeCount > 99)
                    "99+"
                else
                    item.badgeCount.toString(),
            )
        }
    }
}
