package app.profile

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

// Turns drag gestures on the signature pad into strokes: the stroke being drawn lives in [current],
// finished strokes are added to [strokes].
internal class ProfileStateLoader(
    private val current: MutableState<List<Offset>>,
    private val strokes: MutableList<List<Offset>>,
) {
    /**
     * Suspends while the pointer input is active and handles one drag after another.
     */
    suspend fun load(scope: PointerInputScope) {
        // A cancelled drag drops its stroke. Each move builds a new list, so the state sees a new
        // value.
        scope.detectDragGestures(
            onDragStart = { start -> current.value = listOf(start) },
            onDragEnd = { strokes.add(current.value); current.value = emptyList() },
            onDragCancel = { current.value = emptyList() },
            onDrag = { change, _ -> current.value = current.value + change.position },
        )
    }
}
