/*
 * Requests the coach's opening negotiation reply. It reads one state snapshot, fetches a scenario
 * only for an offer, builds a prompt from it and sends it as a chat.
 */
package coach

import app.ai.chat.ChatException
import com.fenlelix.onecareer.feature.coach.CoachMessage
import kotlinx.coroutines.flow.update
import app.util.StringUtils

class CoachReplyCoroutine(private val viewModel: NegotiationViewModel) {
    suspend operator fun invoke() {
        try {
            val s = viewModel.state.value
            val scenario = run {
                // Any other kind, or an offer kind with a null offerId, uses a default Scenario().
                if (s.kind == "offer" && s.offerId != null) {
                    viewModel.client.fetchNegotiationScenario(s.offerId)
                } else {
                    Scenario()
                }
            }
            val prompt = CoachPrompts.buildPrompt(scenario, s.kind)
            val res = viewModel.client.sendCoachChat(prompt, "negotiation", null, null)
            // On success, one assistant message replaces all earlier messages and busy is cleared.
            viewModel.state.update {
                it.copy(
                    threadId = res.threadId,
                    messages = listOf(CoachMessage("assistant", res.output)),
                    busy = false,
                )
            }
        } catch (e: Throwable) {
            // A failure in the fetch, the prompt or the chat clears busy and stores a readable
            // error.
            viewModel.state.update {
                it.copy(busy = false, error = StringUtils.errorMessage(ChatException.Companion, e))
            }
        }
    }
}
