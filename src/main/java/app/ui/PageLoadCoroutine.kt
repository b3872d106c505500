package app.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/** Shows the pending error message in a snackbar after clearing it on the view model. */
class PageLoadCoroutine(
    private val viewModel: TalentProfileViewModel,
    private val snackbarHostState: SnackbarHostState?,
    private val message: State<String?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val text = message.value ?: return
        // The error is cleared before the suspending snackbar and even when there is no host, so
        // with no host the text is dropped.
        viewModel.error.value = null
        val host = snackbarHostState ?: return
        host.showSnackbar(text)
    }
}
