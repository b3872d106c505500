/*
 * Loads one thread's messages into uiState and clears loadingHistory. A failed fetch stores an
 * empty list together with a described error.
 */
package coach

import app.ai.chat.ChatException
import app.util.ErrorMessages

suspend fun CoachViewModel.loadHistory(threadId: String) {
  val result = runCatching { repository.fetchCoachMessages(threadId) }
  val list = result.getOrDefault(emptyList())
  val e = result.exceptionOrNull()
  while (true) {
    val value = uiState.value
    val error = if (e != null) ErrorMessages.describe(ChatException, e) else null
    if (uiState.compareAndSet(value, value.copy(messages = list, loadingHistory = false, error = error))) break
  }
}
