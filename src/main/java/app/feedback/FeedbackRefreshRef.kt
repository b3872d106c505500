/*
 * Starts a feedback refresh by setting loading to true at once, then launching RefreshFeedbackJob
 * in scope, which sets it false afterwards.
 */
package app.feedback

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FeedbackRefreshRef(
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val repository: FeedbackRepository,
) {
    operator fun invoke() {
        loading.value = true
        scope.launch {
            RefreshFeedbackJob(repository).invoke(loading)
        }
    }
}
