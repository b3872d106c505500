/*
 * Runs long-press drag detection on the pointer-input scope and builds one callback object for
 * each gesture phase. The start, end and cancel callbacks each receive draggedItem and dragOffset,
 * and onDrag receives dragOffset, so every phase works on that shared drag state. Detection keeps
 * handling gestures until this coroutine is cancelled.
 */
package app.resume.editor

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.screens.DeferredAction
import app.reflection.ReflectionLambda
import app.capture.ScanCallbacks
import feature.applications.ui.ScreenContentLambda

/** Handles long-press dragging used to reorder the items of [section]. */
suspend fun PointerInputScope.ResumeLoadCoroutine(
    section: ResumeSection,
    onStart: () -> Unit,
    draggedItem: MutableState<*>,
    dragOffset: L0.e0_2,
    onEnd: () -> Unit,
    items: V0.v_2,
    onChange: Function1<Any?, Unit>,
    itemState: MutableState<*>,
) {
    // onDrag also receives this PointerInputScope, and the numeric arguments are passed unchanged.
    detectDragGesturesAfterLongPress(
        onDragStart = ScanCallbacks(section, onStart, draggedItem, dragOffset, 3),
        onDragEnd = DeferredAction(24, onEnd, draggedItem, dragOffset),
        onDragCancel = ReflectionLambda(draggedItem, 19, dragOffset),
        onDrag = ScreenContentLambda(this, items, onChange, section, onStart, dragOffset, itemState, 10),
    )
}
