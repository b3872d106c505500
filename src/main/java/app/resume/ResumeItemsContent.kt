/*
 * Adds one lazy-list row per resume section, each showing a section card with edit, move,
 * duplicate and remove callbacks, and lets the user reorder rows by long-press dragging. Drag
 * state lives in draggedSectionId and dragOffsetY. Each row's onGloballyPositioned records its
 * height in itemHeights, and the drag handler reads those heights. Edits and drag steps are built
 * from contentState.value rather than the content parameter, then passed to onContentChange.
 */
package app.resume

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.zIndex
import app.resume.sections.ResumeSectionCard

/**
 * sections sets which rows appear and in what order, while content decides each row's position for
 * enabling the move buttons.
 */
private fun LazyListScope.resumeItemsContent(
    sections: List<ResumeSection>,
    content: ResumeContent,
    draggedSectionId: MutableState<String?>,
    dragOffsetY: MutableFloatState,
    itemHeights: SnapshotStateMap<String, Int>,
    onEditSection: (ResumeSection) -> Unit,
    onTitleChange: (ResumeSection, String) -> Unit,
    onMoveUp: (ResumeSection) -> Unit,
    onMoveDown: (ResumeSection) -> Unit,
    onDuplicate: (ResumeSection) -> Unit,
    onRemove: (ResumeSection) -> Unit,
    onContentChange: (ResumeContent) -> Unit,
    contentState: MutableState<ResumeContent>,
    performHaptic: () -> Unit,
    onReorderFinished: () -> Unit,
) {
    // Keying by section id lets Compose keep row state and animate moves. Duplicate ids in
    // sections make the lazy list throw.
    items(items = sections, key = { it.id }) { section ->
        val isDragged = draggedSectionId.value == section.id
        val index = content.sections.indexOfFirst { it.id == section.id }
        // The dragged row follows the pointer, so it skips the placement animation and is drawn on top.
        val itemModifier = (if (isDragged) Modifier else Modifier.animateItem())
            .zIndex(if (isDragged) 1f else 0f)
            .graphicsLayer { translationY = if (isDragged) dragOffsetY.floatValue else 0f }
            .onGloballyPositioned { coordinates -> itemHeights[section.id] = coordinates.size.height }
        Column(modifier = itemModifier) {
            // With three sections, index 0 disables Move up and index 2 disables Move down. A
            // section missing from content.sections gets -1, so it can move down but not up.
            val canMoveUp = index > 0
            val canMoveDown = index < content.sections.lastIndex
            // Section edits and item moves replace only the section with this id, leaving the
            // others as they are in contentState.value. Only section edits trigger haptics.
            ResumeSectionCard(
                section = section,
                canMoveUp = canMoveUp,
                canMoveDown = canMoveDown,
                onEdit = { onEditSection(section) },
                onTitleChange = { title -> onTitleChange(section, title) },
                onMoveUp = { onMoveUp(section) },
                onMoveDown = { onMoveDown(section) },
                onDuplicate = { onDuplicate(section) },
                onRemove = { onRemove(section) },
                onSectionChange = { updated: ResumeSection ->
                    val current = contentState.value
                    onContentChange(current.copy(sections = current.sections.map { if (it.id == section.id) updated else it }))
                    performHaptic()
                },
                onItemMove = { from: Int, to: Int ->
                    val current = contentState.value
                    onContentChange(current.copy(sections = current.sections.map { if (it.id == section.id) it.moveItem(from, to) else it }))
                },
                dragHandleModifier = Modifier.pointerInput(section.id) {
                    // Dragging starts only after a long press on the handle. onReorderFinished
                    // runs when a drag ends normally, but not when it is cancelled.
                    detectDragGesturesAfterLongPress(
                        onDragStart = {
                            draggedSectionId.value = section.id
                            dragOffsetY.floatValue = 0f
                            performHaptic()
                        },
                        onDragEnd = {
                            draggedSectionId.value = null
                            dragOffsetY.floatValue = 0f
                            onReorderFinished()
                        },
                        onDragCancel = {
                            draggedSectionId.value = null
                            dragOffsetY.floatValue = 0f
                        },
                        onDrag = { change, dragAmount ->
                            change.consume()
                            dragOffsetY.floatValue += dragAmount.y
                            val current = contentState.value
                            val from = current.sections.indexOfFirst { it.id == section.id }
                            val rowHeight = (itemHeights[section.id] ?: size.height).toFloat()
                            // Swap with a neighbour once the row has been dragged past half of its height.
                            val to = when {
                                // rowHeight falls back to the handle's own height until the row
                                // has been measured. With a 200 px row, an offset of 101 moves the
                                // row one place down, -101 moves it one place up, and anything in
                                // between leaves it in place.
                                dragOffsetY.floatValue > rowHeight / 2 -> from + 1
                                dragOffsetY.floatValue < -rowHeight / 2 -> from - 1
                                else -> from
                            }
                            if (from != -1 && to != from && to in current.sections.indices) {
                                // Bounds were checked just above, so removeAt and add move the
                                // section from index from to index to and shift the rows between
                                // them.
                                val reordered = current.sections.toMutableList().apply { add(to, removeAt(from)) }
                                // The next drag event takes from out of contentState.value, so
                                // chained swaps depend on that state already reflecting this
                                // change.
                                onContentChange(current.copy(sections = reordered))
                                // Subtracting one row height keeps the row under the pointer: an
                                // offset of 110 on a 200 px row becomes -90 after it moves down
                                // one place. Each event moves the row at most one place.
                                dragOffsetY.floatValue -= if (to > from) rowHeight else -rowHeight
                                performHaptic()
                            }
                        },
                    )
                },
            )
        }
    }
}
