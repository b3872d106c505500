package app.coverletter.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.ai.chat.ChatException
import app.ai.chat.describe
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import com.fenlelix.onecareer.feature.garvenex.LetterRow

/**
 * Optimistically hide [letter] from the garvenex list, surface a snackbar
 * with "Undo", and perform the real delete once the snackbar is dismissed.
 * Pressing "Undo" removes the id from the pending-delete collection so it reappears;
 * a failed delete does the same and shows the error.
 */
suspend fun deleteLetterWithUndo(
    pendingDeletes: MutableCollection<String>,
    letter: LetterRow,
    snackbarHost: SnackbarHostState?,
    repository: CoverLetterRepository,
) {
    // Added before the snackbar so the list hides the letter immediately.
    pendingDeletes += letter.id
    val result =
        snackbarHost?.showSnackbar(
            message = "Deleted “${letter.displayTitle}”",
            actionLabel = "Undo",
            duration = SnackbarDuration.Long,
        )
    // A null host yields a null result, which counts as no Undo, so the delete runs at once.
    // Timeout and swipe-dismiss also proceed.
    if (result == SnackbarResult.ActionPerformed) {
        pendingDeletes -= letter.id
        return
    }
    runCatching { repository.deleteLetter(letter.id) }
        .onFailure {
            // Removing the id makes the letter visible again before the error message shows.
            pendingDeletes -= letter.id
            snackbarHost?.showSnackbar(ChatException.describe(it))
        }
}
