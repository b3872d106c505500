package app.garvenex

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * The per-letter overflow menu: reposition (Move up / Move down) and Delete.
 * Only the available moves render, so the first shows no "Move up" and the last
 * no "Move down".
 */
@Composable
private fun ColumnScope.LetterMenuContent(
    index: Int,
    count: Int,
    expanded: MutableState<Boolean>,
    onMove: (Int) -> Unit,
    onDelete: () -> Unit
) {
    if (index > 0) {
        DropdownMenuItem(
            text = { Text("Move up") },
            onClick = {
                expanded.value = false
                onMove(-1)
            }
        )
    }
    // With count 1 neither move item shows, leaving only Delete. onMove gets a relative offset, -1
    // or +1, not a target index.
    if (index < count - 1) {
        DropdownMenuItem(
            text = { Text("Move down") },
            onClick = {
                expanded.value = false
                onMove(1)
            }
        )
    }
    // Every item closes the menu before running its action.
    DropdownMenuItem(
        text = { Text("Delete") },
        onClick = {
            expanded.value = false
            onDelete()
        }
    )
}
