package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.theme.Accent

/** The app's icons under the package the Explore screens import them from. */
typealias AppIcons = app.ui.icons.AppIcons

/** The screen frame of the Explore screens: title, back, actions, a floating button, scrolling content; snackbars go to [LocalSnackbarHostState]. */
@Composable
fun ScreenSectionLambda(
    title: String,
    onBack: () -> Unit,
    subtitle: String? = null,
    actions: @Composable RowScope.() -> Unit = {},
    floatingActionButtonContent: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) = AppScaffold(
    title = title,
    onBack = onBack,
    subtitle = subtitle,
    actions = actions,
    floatingActionButton = floatingActionButtonContent,
    snackbarHostState = LocalSnackbarHostState.current,
    content = content,
)

/** A page's head: icon, title, a kind line and a short body, tinted by [accent]. */
@Composable
fun HeaderCard(title: String, subtitle: String?, body: String?, icon: ImageVector, accent: Accent) {
    Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow)) {
        Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Icon(icon, contentDescription = null, Modifier.size(32.dp), tint = accent.color)
            Column {
                Text(title, style = MaterialTheme.typography.titleLarge)
                if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.labelMedium, color = accent.color)
                if (!body.isNullOrBlank()) Text(body, Modifier.padding(top = 6.dp), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/** A small rounded label in [accent]'s colour. */
@Composable
fun Pill(text: String, accent: Accent) {
    Surface(shape = RoundedCornerShape(50), color = accent.color.copy(alpha = 0.14f)) {
        Text(text, Modifier.padding(horizontal = 10.dp, vertical = 4.dp), color = accent.color, style = MaterialTheme.typography.labelMedium)
    }
}

/** The dialog a screen shows on top of itself, or null; the screen draws `value` where it wants it. */
@Composable
fun rememberDialogHost(): MutableState<(@Composable () -> Unit)?> = remember { mutableStateOf(null) }
