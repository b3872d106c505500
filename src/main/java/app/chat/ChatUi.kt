/*
 * Immutable snapshot of the chat screen. ChatViewModel replaces it through copy so StateFlow
 * collectors see every change.
 */
package app.chat

import app.ai.chat.ChatException
import com.fenlelix.onecareer.core.model.ChatMessage

data class ChatUi(
    val messages: List<ChatMessage> = emptyList(),
    val sending: Boolean = false,
    val error: ChatException? = null,
    val lastQuestion: String? = null,
    val sessionId: String? = null,
    val doneActions: Set<String> = emptySet(),
    val loadingHistory: Boolean = false,
)
