/*
 * Sends a question on the current thread and appends the coach's reply as an assistant message to
 * NegotiateUi, clearing busy on success or failure.
 */
package app.coach

import app.data.CoachRepository
import app.errors.ErrorState
import com.fenlelix.onecareer.feature.coach.CoachMessage
import io.github.jan.supabase.realtime.m
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

suspend fun runNegotiation(repository: CoachRepository, state: MutableStateFlow<NegotiateUi>, question: String) {
    try {
        val guid= state.value.threadId
        val answer: CoachAnswer = repository.askCoach(question, "negotiation", guid, null)
        // Keeps the previous threadId when the answer carries none, so later questions stay on the
        // same thread.
        state.update {
            it.copy(
                    threadId = answer.threadId ?: it.threadId,
                    messages = it.messages + CoachMessage("assistant", answer.output),
                    busy = false,
                    )
        }
    } catch (t: Throwable) {
        // On failure busy is cleared and the mapped error is stored.
        state.update { it.copy(messages = r8.m_2.G(it.messages), busy = false, error = ErrorState.m(t)) }
    }
}
