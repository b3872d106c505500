package app.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** A tappable [AppCard] with [padding] dp around its content, as the AI setup's proposal rows draw it. */
@Composable
fun PlanCard(onClick: () -> Unit, padding: Int, content: @Composable ColumnScope.() -> Unit) =
    AppCard(onClick = onClick, padding = padding.dp, content = content)

/** A card with [icon] in [tone], [title] large, [subtitle] and [body], as the credits screen shows the balance. */
@Composable
fun PlanCard(title: String, subtitle: String, body: String, icon: androidx.compose.ui.graphics.vector.ImageVector, tone: app.ui.theme.Accent) =
    AppCard {
        androidx.compose.foundation.layout.Row(horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp)) {
            androidx.compose.material3.Icon(icon, contentDescription = null, tint = tone.color)
            androidx.compose.foundation.layout.Column {
                androidx.compose.material3.Text(title, style = androidx.compose.material3.MaterialTheme.typography.headlineSmall)
                androidx.compose.material3.Text(subtitle, style = androidx.compose.material3.MaterialTheme.typography.titleSmall, color = tone.color)
                androidx.compose.material3.Text(body, style = androidx.compose.material3.MaterialTheme.typography.bodyMedium)
            }
        }
    }
