/*
 * Runs drag detection on the pointer input scope and passes four callbacks in detectDragGestures'
 * order: start, end, cancel and drag. The drag callback appends each pointer position to the
 * stroke held in countState.
 */
package app.profile2

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import app.interview.FieldSetter

/** Records drag gestures as signature strokes. */
class SignatureCollector(
    private val countState: MutableState<List<Offset>>,
    private val sourceFlow: SnapshotStateList<List<Offset>>,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // detectDragGestures keeps suspending while the pointer input scope is active and handles
        // one gesture after another.
        scope.detectDragGestures(
            FieldSetter(countState, 19),
            FlushListAction(sourceFlow, countState, 0),
            FlagSetter(countState, 15),
            SignatureListUpdater(countState, 0)
        )
    }
}
