/*
 * Renders the trash button for a storage list. Its label and enabled state come from the plan
 * TrashPlanner builds from the current files and the selected keys.
 */
package app.storage

import app.ui.lists.AppButton
import app.ui.semantics.Formatters
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** List item with the button that moves the selected files to the Trash. */
@Composable
fun LazyItemScope.MoveToTrashItem(
    state: StorageUiState,
    selected: Set<String>,
    idle: Boolean,
    canDelete: Boolean,
    onMoveToTrash: () -> Unit,
) {
    val plan = TrashPlanner.plan(state.files, selected)
    Spacer(Modifier.height(8.dp))
    val count = plan.count
    // With a count of zero the label asks for a choice. Otherwise it combines the plural file
    // count and the plan's total size, as in "Move 3 files to Trash · …".
    val label = if (count == 0) {
        "Choose files to remove"
    } else {
        "Move ${Formatters.plural(count, "file")} to Trash · ${Formatters.formatSize(plan.totalBytes)}"
    }
    // The button is enabled only when the plan holds at least one file, deleting is allowed and
    // idle is true. While idle is false it shows loading and also stays disabled.
    AppButton(
        onClick = onMoveToTrash,
        modifier = Modifier.fillMaxWidth(),
        label = label,
        loading = !idle,
        enabled = count > 0 && canDelete && idle,
    )
}
