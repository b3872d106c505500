/*
 * Deletes a cover letter with an undo window: the row id is marked pending, a short snackbar
 * offers Undo, and the repository delete runs only when Undo is not pressed.
 */
package app.garvenex

import V0.s_2
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import errors.ErrorState

private suspend fun deleteLetterCoroutine2(pendingDeletions: s_2<String>, targetRow: LetterRow, snackbarHost: SnackbarHostState?, repository: CoverLetterStore) {
    // Mark the row as pending deletion; cleared again on Undo or when the delete fails.
    pendingDeletions.add(targetRow.id)
    // showSnackbar suspends until the snackbar is dismissed or its action is pressed. With a null
    // host the result is null, so the delete goes ahead.
    val result = snackbarHost?.showSnackbar(
        message = "Deleted “${targetRow.displayTitle}”",
        actionLabel = "Undo",
        duration = SnackbarDuration.Short,
    )
    if (result == SnackbarResult.ActionPerformed) {
        pendingDeletions.remove(targetRow.id)
    } else {
        runCatching { repository.deleteLetter(targetRow.id) }
            .onFailure { exception ->
                pendingDeletions.remove(targetRow.id)
                snackbarHost?.showSnackbar(io.github.jan.supabase.realtime.a_2.m(ErrorState.Companion, exception))
            }
    }
}
