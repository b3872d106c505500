package app.interview

import androidx.compose.runtime.MutableState

/** Worker that fills the input with the repository's headline when it is blank. */
class LoadIfEmptyJob(
    private val repository: DailySetRepository,
    private val inputState: MutableState<String>
) {
    suspend fun load() {
        // Only blank input is filled, so existing text is kept.
        if (inputState.value.isBlank()) {
            inputState.value = repository.fetchHeadline()
        }
    }
}
