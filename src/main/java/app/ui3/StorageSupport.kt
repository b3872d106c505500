package app.ui3

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.theme.Accent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Shows [message] in the screen's snackbar. */
fun toast(scope: CoroutineScope, snackbar: SnackbarHostState, message: String) {
    scope.launch { snackbar.showSnackbar(message) }
}

/** A section header whose subtitle leads with a [badge] and whose [actions] sit at its end. */
@Composable
fun SectionHeader(
    title: String,
    subtitle: String,
    badge: String,
    icon: ImageVector,
    accent: Accent,
    actions: @Composable () -> Unit,
) = SectionHeader(
    title = title, subtitle = listOf(badge, subtitle).filter { it.isNotEmpty() }.joinToString(" · "),
    icon = icon, accent = accent, trailing = actions,
)
