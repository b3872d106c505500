package app.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.theme.Accent

/** A [SectionHeader] that opens [onAction] when tapped, with an arrow when [showArrow] and [body] beneath. */
@Composable
fun SectionHeader(
    title: String,
    subtitle: String?,
    icon: ImageVector?,
    accent: Accent,
    showArrow: Boolean,
    onAction: () -> Unit,
    body: (@Composable () -> Unit)? = null,
) {
    SectionHeader(
        title, subtitle = subtitle, icon = icon, accent = accent, onClick = onAction,
        trailing = if (showArrow) { { Icon(Icons.AutoMirrored.Outlined.KeyboardArrowRight, contentDescription = null) } } else null,
    )
    body?.invoke()
}

/** A summary card: [label] above the [value], a [hint] below, the [icon] in the [accent] colour. */
@Composable
fun AppCard(label: String, value: String, hint: String, icon: ImageVector, accent: Accent) = AppCard {
    Row {
        Icon(icon, contentDescription = null, tint = accent.color)
        Spacer(Modifier.width(12.dp))
        Column {
            Text(label, style = MaterialTheme.typography.labelMedium, color = accent.color)
            Text(value, style = MaterialTheme.typography.titleMedium)
            Text(hint, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
