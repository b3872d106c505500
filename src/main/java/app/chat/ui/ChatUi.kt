package app.chat.ui

import com.fenlelix.onecareer.core.model.ChatMessage
import o6.ErrorState

/**
 * Immutable UI state for [ChatViewModel].
 *
 * @property messages      Ordered list of [ChatMessage]s in the current chat session.
 * @property sending       `true` while the AI response is in-flight. Prevents sending duplicate requests.
 * @property error         [ErrorState] to surface to the user, or `null` if nothing is wrong.
 * @property lastQuestion  The most-recently submitted question.
 * @property sessionId     The server-issued session identifier for multi-turn context tracking, or `null` for a brand-new session.
 * @property doneActions   Actions the user has already completed.
 * @property loadingHistory `true` while prior session messages are loading.
 */
data class ChatUi(
    val messages: List<ChatMessage> = emptyList(),
    val sending: Boolean = false,
    val error: ErrorState? = null,
    val lastQuestion: String? = null,
    val sessionId: String? = null,
    val doneActions: Set<String> = emptySet(),
    val loadingHistory: Boolean = false,
)
