/*
 * Fetches the daily set for the skill and competency in the current state, then stores it and
 * clears loading, or on failure clears loading and records an error message. Both writes retry
 * compareAndSet until no concurrent update intervened, so other fields are kept.
 */
package app.interview

import app.errors.AppError
import com.fenlelix.onecareer.feature.practice.DailySet

suspend fun loadDailySet(viewModel: PracticeViewModel) {
    val value = viewModel.uiState.value
    runCatching<DailySet> { viewModel.repository.fetchDailySet(10, value.skill, value.competency) }.onSuccess { set ->
        val uiState = viewModel.uiState
        while (true) {
            val current = uiState.value
            if (uiState.compareAndSet(current, current.copy(daily = set, loading = false))) {
                break
            }
        }
    }.onFailure { th ->
        val uiState = viewModel.uiState
        while (true) {
            val current = uiState.value
            if (uiState.compareAndSet(current, current.copy(loading = false, error = AppError.messageOf(th)))) {
                break
            }
        }
    }
}
