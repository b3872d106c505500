/*
 * Builds callbacks that write gesture and selection events into Compose state, so anything reading
 * that state recomposes.
 */
package app.offers

import app.checklist.ChecklistItem
import app.checklist.ChecklistPick
import app.checklist.ChecklistSection
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

// Appends the pointer position of every drag event to the drawn points.
fun strokeDragHandler(points: MutableState<List<Offset>>): (PointerInputChange, Offset) -> Unit = { change, _ ->
    points.value = points.value + change.position
}

/**
 * Each pick replaces the previous selection and keeps only the section id with the item.
 */
fun checklistPickHandler(selection: MutableState<ChecklistPick?>): (ChecklistSection, ChecklistItem) -> Unit =
    { s, item ->
        selection.value = ChecklistPick(s.id, item)
    }
