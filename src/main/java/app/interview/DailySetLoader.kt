package app.interview

import app.ai.chat.ChatException
import kotlinx.coroutines.flow.update

/**
 * Loads the daily practice set (10 questions) for the current skill and competency and
 * stores the set, or the error, in `uiState`.
 */
internal class DailySetLoader(private val viewModel: PracticeViewModel) {

    suspend fun load() {
        // Skill and competency are read once here, so a selection changed while the fetch runs
        // does not change which set is requested.
        val current = viewModel.uiState.value
        // Any failure becomes the stored error, and loading is cleared on both paths.
        runCatching {
            viewModel.repository.fetchDailySet(count = 10, skill = current.skill, competency = current.competency)
        }.fold(
            onSuccess = { daily ->
                viewModel.uiState.update { it.copy(daily = daily, loading = false) }
            },
            onFailure = { error ->
                viewModel.uiState.update { it.copy(loading = false, error = ChatException.from(error)) }
            },
        )
    }
}
