/*
 * Builds lambdas that fill a dropdown menu; each entry's click writes the chosen value into the
 * shared selection state before calling the callback, so the two stay in step.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Dropdown menu content: a fixed first entry followed by at most 60 options. */
fun dropdownItemsContent(
    onSelect: (MenuOption?) -> Unit,
    items: List<MenuOption>,
    selection: MutableState<MenuOption?>,
): @Composable ColumnScope.() -> Unit = {
    DropdownMenuItem(
        text = PortalSections.firstItemText,
        onClick = { selection.value = null; onSelect(null) },
    )
    for (option in items.take(60)) {
        // Options beyond the first 60 are never shown. The fixed entry above sets the selection to
        // null rather than picking an option.
        DropdownMenuItem(text = { Text(option.label) }, onClick = { selection.value = option; onSelect(option) })
    }
}

/** Dropdown menu content built from (value, label) pairs. */
fun dropdownItemsContent(
    items: List<Pair<String, String>>,
    onSelect: (String) -> Unit,
    selection: MutableState<String>,
): @Composable ColumnScope.() -> Unit = {
    for ((value, label) in items) {
        DropdownMenuItem(text = { Text(label) }, onClick = { selection.value = value; onSelect(value) })
    }
}
