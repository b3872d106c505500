/*
 * Renders one of four notification prompts chosen by [kind]: a plain button, a banner row, or a
 * tappable document row inside a lazy list. Each click handler is a SettingsIntents built inside
 * remember, so the same callback survives recompositions and is rebuilt only when its keys change.
 * Kind 2 and every other value above 1 cast the receiver to LazyItemScope, so they must run as
 * lazy list item content.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.NotificationsOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.action.ShellButtonLabels
import app.ui.theme.Accent
import app.ui3.DocumentRow

// Composable content for the notification-related rows; [kind] selects which one is shown.
class NotificationRowItems(private val context: Context, private val kind: Int) : @Composable Any.() -> Unit {
    @Composable
    override fun invoke(scope: Any) {
        when (kind) {
            // Uses SettingsIntents kind 0, which starts the app notification settings without
            // catching any launch failure.
            0 -> { val captured2 = remember(context) { SettingsIntents(context, 0) }
                    TextButton(onClick = captured2, content = SettingsButtonLabels.openNotificationSettings)
            }
            1 -> { Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Outlined.NotificationsOff, contentDescription = null, tint = MaterialTheme.colorScheme.onTertiaryContainer)
                        Spacer(Modifier.width(10.dp))
                        // weight(1f) gives the text all width left after the icon, spacer and
                        // button, so long text wraps instead of pushing the button off the row.
                        Text("Phone notifications are off — you may miss interviews and offer deadlines.", Modifier.weight(1f), color = MaterialTheme.colorScheme.onTertiaryContainer, style = MaterialTheme.typography.bodyMedium)
                        // SettingsIntents kind 2 adds FLAG_ACTIVITY_NEW_TASK and swallows any
                        // failure to open the screen.
                        val captured2 = remember(context) { SettingsIntents(context, 2) }
                        TextButton(onClick = captured2, content = ShellButtonLabels.openNotificationSettings)
                    }
            }
            // The cast throws ClassCastException if this content is invoked with any receiver
            // other than a LazyItemScope.
            2 -> { val itemScope = scope as LazyItemScope
                    val captured2 = remember(itemScope, context) { SettingsIntents(itemScope, context, 4) }
                    DocumentRow(icon = Icons.Outlined.NotificationsOff, title = "Calls only ring while the app is open", desc = "Notifications are off. Turn them on to see missed calls.", kind = Accent.Warning, showChevron = true, onClick = captured2)
            }
            else -> { val itemScope = scope as LazyItemScope
                    // SettingsIntents kind 5 opens the full-screen alert permission page on
                    // Android 14 and later, otherwise the app notification settings.
                    val captured2 = remember(itemScope, context) { SettingsIntents(itemScope, context, 5) }
                    DocumentRow(icon = Icons.Outlined.Lock, title = "Ring on the lock screen", desc = "Allow full-screen alerts so calls show even when your phone is locked.", kind = Accent.Caution, showChevron = true, onClick = captured2)
            }
        }
    }
}
