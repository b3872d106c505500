/*
 * Builds an entry's dropdown with move up, move down and edit items, each closing the menu and
 * passing entry to a callback.
 */
package app.resume.editor

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Entry menu: move the entry within its section, then edit it.
 */
@Composable
fun ColumnScope.TemplateMenuContent(
    index: Int,
    onSelect: (SectionEntry) -> Unit,
    onMove: (SectionEntry, Int) -> Unit,
    menuExpanded: MutableState<Boolean>,
    entry: SectionEntry,
    section: ResumeSection,
) {
    // Move up is hidden for the first entry; onMove gets a step of -1.
    if (index > 0) {
        DropdownMenuItem(
            text = ResumeEditorComposables.moveUpLambda,
            onClick = {
                menuExpanded.value = false
                onMove(entry, -1)
            }
        )
    }
    // Compared with lastIndex, so a one-item section (lastIndex 0, index 0) shows neither move
    // item, only edit.
    if (index < section.items.lastIndex) {
        DropdownMenuItem(
            text = ResumeEditorComposables.moveDownLambda,
            onClick = {
                menuExpanded.value = false
                onMove(entry, 1)
            }
        )
    }
    DropdownMenuItem(
        text = ResumeEditorComposables.editLambda,
        onClick = {
            menuExpanded.value = false
            onSelect(entry)
        }
    )
}
