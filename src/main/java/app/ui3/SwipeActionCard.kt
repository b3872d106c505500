package app.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.AppScaffold

/** A screen's frame: top bar with title, back and actions over its content; [compact] keeps the content from scrolling. */
@Composable
fun SwipeActionCard(
    title: String,
    onBack: (() -> Unit)? = null,
    icon: ImageVector? = null,
    compact: Boolean = true,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit,
) {
    AppScaffold(title = title, onBack = onBack, actions = actions, scrollable = compact) { content() }
}
