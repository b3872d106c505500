/*
 * Flushes any pending draft before it opens the preview route.
 */
package app.garvenex

import androidx.compose.runtime.MutableState
import app.menu.NavController
import com.fenlelix.onecareer.feature.garvenex.CoverLetterPreviewRoute
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import com.fenlelix.onecareer.feature.garvenex.LetterRow

/**
 * Suspend navigate coroutine.
 */
class PreviewLetterCoroutine(
    private val repository: CoverLetterStore,
    private val navigator: NavController,
    private val route: CoverLetterPreviewRoute,
    private val letterFlow: MutableState<LetterRow?>,
    private val draftFlow: MutableState<LetterBody?>,
    private val savingFlag: MutableState<Boolean>,
) : suspend () -> Unit {

    override suspend fun invoke() = onView()

    private val onView: suspend () -> Unit = {
        val saved = letterFlow.value
        val latestDraft = draftFlow.value
        if (savingFlag.value && saved != null && latestDraft != null) {
            repository.updateContent(saved, latestDraft)
            // The flag is cleared only after the write returns. If updateContent throws, the flag
            // stays set and the preview does not open.
            savingFlag.value = false
        }
        navigator.navigate(route)
    }
}
