/*
 * Handles a submission of four strings from the letter details form: it closes the dialog, then
 * launches SaveLetterDetails in the given scope with the repository, the row and the strings.
 */
package app.coverletter.ui

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubmitLetterHandler(
    private val coroutineScope: CoroutineScope,
    private val showDialog: MutableState<Boolean>,
    private val repository: CoverLetterRepository,
    private val letterRow: LetterRow,
) : (String, String, String, String) -> Unit {
    override fun invoke(
        t: String,
        co: String,
        ro: String,
        ma: String,
    ) {
        // The dialog closes before the save starts, and nothing here reopens it whatever the
        // save's outcome.
        showDialog.value = false
        coroutineScope.launch(
            block = SaveLetterDetails(repository, letterRow, t, co, ro, ma),
        )
    }
}
