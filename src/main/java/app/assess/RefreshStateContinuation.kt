package app.assess

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.assess.ExamAttemptRepository
import kotlinx.coroutines.CoroutineScope

/**
 * The order is fixed: attempts are cleared first, the status is read next, and loading is cleared
 * only after the status is stored.
 */
fun RefreshStateContinuation(
    repository: ExamAttemptRepository,
    loadingState: MutableState<Boolean>,
    resultState: MutableState<ExamIdStatus>,
): suspend CoroutineScope.() -> Unit = {
    loadingState.value = true
    // A failure here is ignored; the status is read either way.
    runCatching { repository.clearAttempts() }
    resultState.value = repository.getExamIdStatus()
    loadingState.value = false
}
