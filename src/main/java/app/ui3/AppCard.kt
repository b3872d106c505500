package app.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app's card: a rounded surface with padded content, tappable when [onClick] is given. */
@Composable
fun AppCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    containerColor: Color = Color.Unspecified,
    padding: Dp = 16.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = CardDefaults.cardColors(
        containerColor = if (containerColor == Color.Unspecified) MaterialTheme.colorScheme.surfaceContainerLow else containerColor,
    )
    if (onClick != null) {
        Card(onClick = onClick, modifier = modifier, colors = colors) {
            Column(Modifier.padding(padding), content = content)
        }
    } else {
        Card(modifier = modifier, colors = colors) {
            Column(Modifier.padding(padding), content = content)
        }
    }
}

/** A counter card: [value] large in [tint] over its [label]. */
@Composable
fun AppCard(label: String, value: String, modifier: Modifier = Modifier, tint: app.ui.theme.Accent) =
    AppCard(modifier, containerColor = tint.color.copy(alpha = 0.12f)) {
        androidx.compose.material3.Text(value, style = MaterialTheme.typography.headlineSmall, color = tint.color)
        androidx.compose.material3.Text(label, style = MaterialTheme.typography.labelMedium)
    }
