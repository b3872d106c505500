/*
 * Writes a fixed draft body into one letter's content through the store. The runCatching result is
 * discarded, so the caller gets no success or failure signal.
 */
package app.garvenex

import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import com.fenlelix.onecareer.feature.garvenex.LetterRow

class GenerateLetterCoroutine(
    private val repository: CoverLetterStore,
    private val row: LetterRow,
    private val draft: LetterBody,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Failures of the write are ignored.
        runCatching {
            repository.updateContent(row, draft)
        }
    }
}
