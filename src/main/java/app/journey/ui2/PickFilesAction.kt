/*
 * Copies picked files on the IO dispatcher, appends as many as fit under the 20-attachment cap,
 * then publishes the first error and clears the busy flag.
 */
package app.journey.ui2

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun PickFilesAction(
    attachments: SnapshotStateList<Uri>,
    uris: List<Uri>,
    context: Context,
    errState: MutableState<String?>,
    busy: MutableState<Boolean?>
) {
    val errors = ArrayList<String>()
    val copied = withContext(Dispatchers.IO) { AttachmentLoader(uris, context, errors) }
    // At most 20 attachments in total; the rest is dropped.
    val room = 20 - attachments.size
    // For example, with 18 attached and 5 copied, room is 2, so two are added and the cap message
    // is recorded.
    attachments.addAll(copied.take(room))
    val dropped = copied.size > room
    if (dropped) {
        errors.add("Up to 20 files per moment.")
    }
    // Errors added while copying come before the cap message, and only the earliest is published.
    errState.value = errors.firstOrNull()
    busy.value = false
}
