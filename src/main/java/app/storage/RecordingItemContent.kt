/*
 * Draws one trashed-file row for a lazy list. The item at index gets a left swipe that restores it
 * and a right swipe that deletes it forever, both built as TrashItemAction with the same flags.
 * The row body comes from StorageContent with the same callbacks.
 */
package app.storage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.ai.ui.SwipeAction
import app.common.RestoreCallback
import app.files.DeleteCallback
import app.icons.deleteForeverIcon
import app.icons.restoreIcon
import app.ui3.DocumentRow

class RecordingItemContent(
    private val items: List<TrashedFile>,
    private val canDownload: Boolean,
    private val canDelete: Boolean,
    private val onPlay: RestoreCallback,
    private val onDeleteRecording: DeleteCallback,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or this throws.
        val r = items[index]
        val restore = SwipeAction(
            label = "Restore",
            icon = restoreIcon,
            tint = Color(0xFF1E8E5A),
            onTriggered = remember(canDownload, canDelete, onPlay, r) {
                TrashItemAction(canDownload, canDelete, onPlay, r, 1)
            },
        )
        val deleteForever = SwipeAction(
            label = "Delete forever",
            icon = deleteForeverIcon,
            tint = Color(0xFFC62828),
            onTriggered = remember(canDownload, canDelete, onDeleteRecording, r) {
                TrashItemAction(canDownload, canDelete, onDeleteRecording, r, 0)
            },
        )
        DocumentRow(
            left = restore,
            right = deleteForever,
            content = StorageContent(r, onPlay, canDownload, canDelete, onDeleteRecording),
        )
    }
}
