/*
 * Marks a stored cover letter as sent by writing a status field through the store, then confirms
 * with a snackbar when a host is given.
 */
package app.garvenex

import androidx.compose.material3.SnackbarHostState
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private suspend fun MarkSentTask(
    snackbarHost: SnackbarHostState?,
    store: CoverLetterStore,
    row: LetterRow,
) {
    store.update(
        row = row,
        content = buildJsonObject {
            put("status", "sent")
        },
    )
    // Runs only after update returns, so a throwing update shows no confirmation.
    snackbarHost?.showSnackbar("Marked as sent")
}
