package app.coverletter.ui

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository

suspend fun runLetterTask(
    repo: CoverLetterRepository,
    cover_letter_id: String,
    body: MutableState<Boolean>,
) {
    // Failures are ignored; the state is set either way.
    runCatching {
        // runCatching also catches CancellationException, so a cancelled load still reaches the
        // assignment.
        repo.loadLetterRow(cover_letter_id)
    }
    body.value = true
}
