/*
 * Holds one immutable snapshot of chat state, in which mode is required and every other field
 * defaults to null, false or an empty list.
 */
package coach

import com.fenlelix.onecareer.feature.coach.CoachMessage
import com.fenlelix.onecareer.feature.coach.CoachThread

data class ChatUiState(
  val mode: String,
  val threadId: String? = null,
  val messages: List<CoachMessage> = emptyList(),
  val loadingHistory: Boolean = false,
  val busy: Boolean = false,
  val error: String? = null,
  val threads: List<CoachThread> = emptyList(),
  val cost: Int? = null,
)
