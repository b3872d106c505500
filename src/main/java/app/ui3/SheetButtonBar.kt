package app.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** The titled bottom sheet alumni/ui2's certificate dialogs open ([scroll] opens it at full height). */
@Composable
fun ButtonBar(title: String, onClose: () -> Unit, scroll: Boolean, content: @Composable ColumnScope.() -> Unit) =
    AppSheet(title, onClose, scroll, content)

/** [app.hiring.EmptyState] with its help line named [detail], as alumni/ui2's screens call it. */
@Composable
fun EmptyState(
    icon: androidx.compose.ui.graphics.vector.ImageVector? = null,
    title: String,
    detail: String? = null,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
) = app.hiring.EmptyState(icon, title, detail, actionLabel, onAction)

/** [EmptyState] with its help line named [message], as the job board calls it. */
@Composable
fun EmptyState(icon: androidx.compose.ui.graphics.vector.ImageVector? = null, title: String, message: String) =
    app.hiring.EmptyState(icon, title, message, null, null)
