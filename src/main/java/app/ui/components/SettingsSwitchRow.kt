/*
 * Draws one toggleable ListItem; the icon and subtitle slots are left out when they are null.
 */
package app.ui.components

import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role

/** A settings row: icon and subtitle when given, title, and a switch; the whole row toggles as one switch. */
@Composable
fun SettingsSwitchRow(
    icon: ImageVector?,
    title: String,
    subtitle: String?,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The row carries toggleable with Role.Switch, and the Switch gets a null callback. A tap
    // anywhere flips the value once, and accessibility reads the row as a single switch. enabled
    // gates both.
    ListItem(
        headlineContent = { Text(title) },
        modifier = Modifier.toggleable(checked, enabled = enabled, role = Role.Switch, onValueChange = onCheckedChange),
        supportingContent = subtitle?.let { { Text(it) } },
        leadingContent = icon?.let { { Icon(it, contentDescription = null) } },
        trailingContent = { Switch(checked, onCheckedChange = null, enabled = enabled) },
    )
}
