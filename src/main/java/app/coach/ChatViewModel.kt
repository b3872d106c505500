/*
 * Drives a negotiation coach screen whose NegotiateUi snapshot lives in a MutableStateFlow and is
 * exposed read-only as uiState. On creation it loads past threads in the background, and setKind
 * picks the kind used by the next start. sendMessage clears the old conversation, builds a system
 * prompt from a scenario, asks the coach without a thread id, and stores the first assistant reply
 * or an error.
 */
package app.coach

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.CoachRepository
import app.di.AppContainer
import app.errors.ErrorState
import com.fenlelix.onecareer.feature.coach.CoachMessage
import com.fenlelix.onecareer.feature.coach.NegotiateRoute
import io.github.jan.supabase.realtime.m
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChatViewModel(
    c: AppContainer,
    start: NegotiateRoute,
) : ViewModel() {

    val repository = CoachRepository(c)

    val state = MutableStateFlow(
        NegotiateUi(start.kind, emptyList(), start.offer, emptyList(), null, null, emptyList(), false, null, null)
    )
    val uiState = state.asStateFlow()

    init {
        viewModelScope.launch {
            // A failed load leaves past unchanged and shows no error.
            runCatching { repository.listThreads() }.onSuccess { past ->
                state.update { it.copy(past = past) }
            }
        }
    }

    fun setKind(kind: String) {
        state.update { it.copy(kind = kind) }
    }

    fun sendMessage() {
        // Blocks a second start while a request is running; busy is cleared on both success and
        // failure.
        if (state.value.busy) return
        state.update { it.copy(threadId = null, messages = emptyList(), busy = true, error = null, result = null) }
        viewModelScope.launch {
            try {
                val current = state.value
                val kind = current.kind
                val offerId = current.offerId
                // Only the offer kind with a non-null offerId loads a stored scenario; every other
                // case uses a default Scenario.
                val scenario = if (kind == "offer" && offerId != null) {
                    repository.loadScenario(offerId)
                } else {
                    Scenario()
                }

                val promptSystem = NegotiationPrompts.buildPrompt(scenario, kind)
                val answer: CoachAnswer = repository.askCoach(promptSystem, "negotiation", null, null)
                state.update {
                    it.copy(
                        threadId = answer.threadId,
                        messages = listOf(CoachMessage("assistant", answer.output)),
                        busy = false,
                    )
                }
            } catch (t: Throwable) {
                state.update { it.copy(busy = false, error = ErrorState.m(t)) }
            }
        }
    }
}
