/*
 * Builds a one-field status object set to sent, passes it with the letter to updateLetter, then
 * confirms with a snackbar.
 */
package app.coverletter.ui

import androidx.compose.material3.SnackbarHostState
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

suspend fun markLetterSent(
    repository: CoverLetterRepository,
    letter: LetterRow,
    snackbarHost: SnackbarHostState?,
) {
    val status =
        buildJsonObject {
            put("status", "sent")
        }
    // If this call throws, the snackbar below is never shown.
    repository.updateLetter(letter, status)
    snackbarHost?.showSnackbar("Marked as sent")
}
