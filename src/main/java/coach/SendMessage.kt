/*
 * Sends one message to the negotiation chat and appends the assistant's answer to state. The
 * reply's thread id is used when present; otherwise the current one is kept.
 */
package coach

import app.ai.chat.ChatException
import app.util.StringUtils
import com.fenlelix.onecareer.feature.coach.CoachMessage

suspend fun sendMessage(viewModel: NegotiationViewModel, message: String) {
  val state = viewModel.state
  try {
    val threadId = state.value.threadId
    val reply = viewModel.client.sendCoachChat(message, "negotiation", threadId, null)
    while (true) {
      val value = state.value
      val newThreadId = reply.threadId ?: value.threadId
      if (state.compareAndSet(value, value.copy(threadId = newThreadId, messages = value.messages + CoachMessage("assistant", reply.output), busy = false))) break
    }
  } catch (e: Throwable) {
    while (true) {
      val value = state.value
      val error = StringUtils.errorMessage(ChatException.Companion, e)
      // dropLast(1) removes the user message that reply appended, so a failed send leaves the
      // conversation as it was before the message.
      if (state.compareAndSet(value, value.copy(messages = value.messages.dropLast(1), busy = false, error = error))) break
    }
  }
}
