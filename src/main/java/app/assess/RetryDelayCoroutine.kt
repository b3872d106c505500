package app.assess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RetryDelayCoroutine(private val viewModel: ExamRunViewModel, private val index: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 330 ms before deciding whether to advance.
        delay(330)
        // Moves on only if the user is still on the same question after the delay.
        if (viewModel.uiState.value.currentIndex == index) {
            // Advances by exactly one from the index captured at launch.
            viewModel.goToQuestion(index + 1)
        }
    }
}
