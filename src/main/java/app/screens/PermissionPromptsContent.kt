/*
 * Draws one of six prompt blocks chosen by the selector: a notifications warning row with a
 * button, two highlighted Section cards, a text button and two icon buttons. The scope is cast to
 * ColumnScope for selector 0 and to LazyItemScope for every other selector, so the caller must
 * pass the scope it is composing in. Each click handler is a ContextActions built inside remember
 * and keyed on the values it captures, so recomposition reuses one instance until those values
 * change.
 */
package app.screens

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.NotificationsOff
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.StarRate
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.buttons.ButtonLabels
import app.ui.lists.ButtonIcon
import app.components.Section
import app.design.Tone

// Renders one of the permission / app prompt rows, chosen by the selector.
class PermissionPromptsContent(val context: Context, val selector: Int) {

    /**
     * Because the selector is a constructor value, one instance always draws the same block, and
     * any selector above 4 draws the last one.
     */
    @Composable
    operator fun invoke(scope: Any?) {
        when (selector) {
            0 -> {
                // The cast only checks the scope. The Row below gets Modifier.weight from its own
                // RowScope.
                scope as ColumnScope
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The icon's description is null, so screen readers skip it and read only the
                    // text beside it.
                    Icon(
                        Icons.Outlined.NotificationsOff,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onTertiaryContainer,
                    )
                    Spacer(Modifier.width(10.dp))
                    // A weight of 1f gives the text all the width left after the icon, the 10dp
                    // gap and the button, so long text wraps instead of pushing the button off the
                    // row.
                    Text(
                        "Phone notifications are off \u2014 you may miss interviews and offer deadlines.",
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.onTertiaryContainer,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    TextButton(
                        onClick = remember(context) { ContextActions(context, 0) },
                        content = PermissionPromptsSingletons.notificationsButtonContent,
                    )
                }
            }
            1 -> {
                val item = scope as LazyItemScope
                Section(
                    title = "Calls only ring while the app is open",
                    subtitle = "Notifications are off. Turn them on to see missed calls.",
                    icon = Icons.Outlined.NotificationsOff,
                    tone = Tone.ALERT,
                    highlighted = true,
                    onClick = remember(item, context) { ContextActions(item, context, 2) },
                )
            }
            2 -> {
                val item = scope as LazyItemScope
                Section(
                    title = "Ring on the lock screen",
                    subtitle = "Allow full-screen alerts so calls show even when your phone is locked.",
                    icon = Icons.Outlined.Lock,
                    tone = Tone.HIGHLIGHT,
                    highlighted = true,
                    onClick = remember(item, context) { ContextActions(item, context, 3) },
                )
            }
            3 -> {
                scope as LazyItemScope
                TextButton(
                    onClick = remember(context) { ContextActions(context, 6) },
                    content = ButtonLabels.itemButtonContent,
                )
            }
            4 -> {
                scope as LazyItemScope
                ButtonIcon(
                    "Rate Brightpath",
                    Icons.Outlined.StarRate,
                    Tone.HIGHLIGHT,
                    remember(context) { ContextActions(context, 7) },
                    "A quick rating on Google Play helps others find us",
                )
            }
            else -> {
                // Every selector other than 0 to 4 lands here and shows the share entry with the
                // neutral tone.
                scope as LazyItemScope
                ButtonIcon(
                    "Share Brightpath",
                    Icons.Outlined.Share,
                    Tone.NEUTRAL,
                    remember(context) { ContextActions(context, 8) },
                    "Send the app to a friend on WhatsApp, email or anywhere",
                )
            }
        }
    }
}
