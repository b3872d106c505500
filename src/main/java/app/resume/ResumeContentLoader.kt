/*
 * Saves resume content under the given id in a coroutine, stores the saved result, and gives
 * haptic feedback, plus a snackbar message on failure.
 */
package app.resume

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ai.ui.HapticHelper
import app.common.UserMessage
import app.common.fromThrowable
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun loadResumeContent(result: MutableState<ResumeContent?>, repository: ResumeRepository, content: ResumeContent, id: String, snackbarHostState: SnackbarHostState?, isLoading: MutableState<Boolean>, haptic: HapticHelper, scope: CoroutineScope) {
    scope.launch {
        runCatching { repository.createResume(content, id) }
            .onSuccess { saved ->
                result.value = saved
                haptic.confirm()
            }
            .onFailure { e ->
                haptic.reject()
                snackbarHostState?.showSnackbar(UserMessage.fromThrowable(e))
            }
        // This runs after either branch. On failure, showSnackbar suspends until the message is
        // dismissed, so the loading flag stays true until then.
        isLoading.value = false
    }
}
