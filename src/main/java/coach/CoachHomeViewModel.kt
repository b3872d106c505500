package coach

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coach.CoachBridge
import app.data.remote.AppContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The coach home's recent threads and saved sessions, loaded once on construction ([refreshHome]). */
class CoachHomeViewModel(c: AppContainer) : ViewModel() {
    internal val repo = CoachBridge(c)
    internal val _ui = MutableStateFlow(CoachHomeUi())
    internal val state: StateFlow<CoachHomeUi> = _ui.asStateFlow()

    init {
        viewModelScope.launch { refreshHome() }
    }
}
