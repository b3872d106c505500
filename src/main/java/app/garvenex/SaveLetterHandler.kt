package app.garvenex

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Takes a letter's edited title, company, role and hiring manager: clears [loading]
 * and saves the fields of [row] in [scope].
 */
class SaveLetterHandler(
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val repository: CoverLetterStore,
    private val row: LetterRow
) : (String, String, String, String) -> Unit {
    /**
     * Arguments arrive positionally: label, company, job title, hiring manager.
     */
    override fun invoke(label: String, company: String, jobTitle: String, hiringManager: String) {
        // The flag is cleared before the save is launched, so it does not wait for or reflect the
        // save's outcome.
        loading.value = false
        scope.launch {
            saveLetterFieldsCoroutine(repository, row, label, company, jobTitle, hiringManager)
        }
    }
}
