package app.coverletter.ui

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * The items of a letter's actions menu. The first two only appear when the
 * letter has a neighbour in that direction.
 */
@Composable
internal fun CoverLetterActionsMenu(
    index: Int,
    onSelect: (String) -> Unit,
    count: Int,
    onAction: () -> Unit,
    expandedState: MutableState<Boolean>,
) {
    // "Previous" appears only when an earlier letter exists, so with index 0 it is hidden.
    if (index > 0) {
        DropdownMenuItem(
            text = { Text("Previous") },
            onClick = {
                expandedState.value = false
                onSelect("previous")
            },
        )
    }
    // "Next" appears only before the last index. With count 3 and index 2 it is hidden, and with
    // count 1 neither item shows.
    if (index < count - 1) {
        DropdownMenuItem(
            text = { Text("Next") },
            onClick = {
                expandedState.value = false
                onSelect("next")
            },
        )
    }
    // Delete is always offered. Every item closes the menu before calling back.
    DropdownMenuItem(
        text = { Text("Delete") },
        onClick = {
            expandedState.value = false
            onAction()
        },
    )
}
