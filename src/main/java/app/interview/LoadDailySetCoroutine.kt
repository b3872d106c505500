package app.interview

import app.errors.AppError
import com.fenlelix.onecareer.feature.practice.DailySet

suspend fun loadDailySet(viewModel: PracticeViewModel) {
    // Skill and competency are read once, so a setFocus during the fetch does not change this
    // request.
    val value = viewModel.uiState.value
    runCatching<DailySet> { viewModel.repository.fetchDailySet(value.skill, value.competency, 10) }.onSuccess { set ->
        val uiState = viewModel.uiState
        while (true) {
            val current = uiState.value
            // Success and failure both clear loading, so it never stays true after the fetch ends.
            if (uiState.compareAndSet(current, current.copy(daily = set, loading = false))) {
                break
            }
        }
    }.onFailure { th ->
        val uiState = viewModel.uiState
        while (true) {
            val current = uiState.value
            if (uiState.compareAndSet(current, current.copy(loading = false, error = io.github.jan.supabase.realtime.a_2.m(AppError.Companion, th)))) {
                break
            }
        }
    }
}
