package app.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.actions2.SwipeAction

/** [app.ui3.AppSheet] under the name the cover-letter screens call. */
@Composable
fun AppSheet(title: String, onDismiss: () -> Unit, fullHeight: Boolean, content: @Composable ColumnScope.() -> Unit) =
    app.ui3.AppSheet(title, onDismiss, fullHeight, content)

/** [app.ui3.SwipeActionBox] under the name the cover-letter list calls. */
@Composable
fun SwipeActionBox(action: SwipeAction, content: @Composable () -> Unit) = app.ui3.SwipeActionBox(action, content)

fun trashIcon(): ImageVector = Icons.Outlined.Delete

/** The screen's side padding: narrower on a compact (phone-width) screen. */
class CompactScreen(val horizontalPadding: Dp)

@Composable
fun rememberCompactScreen(): CompactScreen =
    CompactScreen(if (LocalConfiguration.current.screenWidthDp < 600) 16.dp else 24.dp)

/** A text field for a paragraph of a letter about [role] at [company]; input past [maxLength] characters is cut. */
@Composable
fun AssistedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    minLines: Int,
    maxLength: Int,
    role: String?,
    company: String?,
) {
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(it.take(maxLength)) },
        label = { Text(label) },
        minLines = minLines,
        modifier = Modifier.fillMaxWidth(),
    )
}
