package coach

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coach.CoachBridge
import app.data.remote.AppContainer
import com.fenlelix.onecareer.feature.coach.NegotiateRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NegotiationViewModel(c: AppContainer, start: NegotiateRoute) : ViewModel() {
  internal val client = CoachBridge(c)
  /**
   * Starts from the route's kind and offer; every other field starts empty, null or false.
   */
  internal val state =
    MutableStateFlow(NegotiateUiState(start.kind, emptyList(), start.offer, emptyList(), null, null, emptyList(), false, null, null))

  val uiState: StateFlow<NegotiateUiState> = state.asStateFlow()

  init {
    // Runs once per view model; viewModelScope cancels it when the view model is cleared.
    viewModelScope.launch(block = NegotiateStartCoroutine(this))
  }

  fun startSession() {
    // Ignores the call while a request is in flight, so repeated taps start one session.
    if (state.value.busy) return
    while (true) {
      val value = state.value
      // Clears the thread, transcript, error and result and sets busy before the reply coroutine
      // is launched.
      if (state.compareAndSet(value, value.copy(threadId = null, messages = emptyList(), busy = true, error = null, result = null))) break
    }
    viewModelScope.launch(block = CoachReplyCoroutine(this))
  }

  fun setKind(kind: String) {
    while (true) {
      val value = state.value
      if (state.compareAndSet(value, value.copy(kind = kind))) break
    }
  }
}
