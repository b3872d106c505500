/*
 * Owns the practice state as a MutableStateFlow. Loaders and setters replace it through
 * compareAndSet loops, and construction starts both the daily-set load and the role load.
 */
package app.interview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PracticeViewModel(c: AppContainer, skill: String?) : ViewModel() {
    val repository: PracticeService = PracticeService(c)

    /**
     * A null skill becomes an empty string, and loading starts true.
     */
    val uiState: MutableStateFlow<PracticeUi> = MutableStateFlow(PracticeUi(null, true, null, skill ?: "", "", emptyList(), ""))

    val state: StateFlow<PracticeUi> = uiState.asStateFlow()

    init {
        refresh()
        viewModelScope.launch { loadRole(this@PracticeViewModel) }
    }

    /**
     * Clears the error, then launches a daily-set load that reads skill and competency as they
     * stand at that moment.
     */
    fun refresh() {
        val uiState = this.uiState
        while (true) {
            val value = uiState.value
            // Only show loading when there is no daily set yet.
            if (uiState.compareAndSet(value, value.copy(loading = value.daily == null, error = null))) {
                break
            }
        }
        viewModelScope.launch { loadDailySet(this@PracticeViewModel) }
    }

    /**
     * Cuts each value to 80 characters, so a 100-character skill keeps its first 80. No reload is
     * started, so the next refresh uses the new focus.
     */
    fun setFocus(skill: String, competency: String) {
        val uiState = this.uiState
        while (true) {
            val value = uiState.value
            if (uiState.compareAndSet(value, value.copy(skill = skill.take(80), competency = competency.take(80)))) {
                break
            }
        }
    }
}
