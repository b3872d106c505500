/*
 * Writes one letter's draft body as a best-effort step that never fails the caller.
 */
package app.coverletter.ui

import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import com.fenlelix.onecareer.feature.garvenex.LetterRow

// Saves the draft; any failure other than cancellation is swallowed.
class SafeLetterUpdate(
    private val service: CoverLetterRepository,
    private val letter: LetterRow,
    private val draftState: LetterBody,
) {
    suspend operator fun invoke() {
        // Cancellation is rethrown, because runCatching alone would catch it and keep a cancelled
        // coroutine running.
        runCatching {
            service.updateLetterBody(letter, draftState)
        }.onFailure { if (it is kotlinx.coroutines.CancellationException) throw it }
    }
}
