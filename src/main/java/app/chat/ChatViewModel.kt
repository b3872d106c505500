/*
 * Holds one ChatUi in a MutableStateFlow and exposes it read-only as uiState. sendQuestion appends
 * the user's message at once and sets sending. It then asks chatRepository in a coroutine with the
 * current sessionId. On success it appends the assistant reply and keeps any returned session id
 * in both state and the DataStore. On failure it removes the pending message and records the
 * error. The sending flag blocks a second send until the first request finishes either way.
 */
package app.chat

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AskContext
import app.ai.chat.ChatException
import app.ai.chat.PrefKeys
import app.ai.chat.dataStore
import app.ai.chat.toAppException
import app.data.remote.AppContainer
import com.fenlelix.onecareer.core.model.ChatAction
import com.fenlelix.onecareer.core.model.ChatMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChatViewModel(internal val c: AppContainer) : ViewModel() {
    internal val _uiState = MutableStateFlow(ChatUi())
    val uiState: StateFlow<ChatUi> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Runs once per view model, with the launch block's CoroutineScope passed as the
            // argument.
            LoadSessionSuggestions(this)
        }
    }

    fun sendQuestion(question: String, source: AskContext?, subject: String?) {
        val clean = question.trim()
        if (clean.isEmpty()) return
        // A call made while a request is in flight is ignored, not queued.
        if (_uiState.value.sending) return

        // The nanoTime-based id keeps this message distinct, so the failure path can remove
        // exactly this entry by equality.
        val userMessage = ChatMessage(
            id = "local-${System.nanoTime()}",
            role = "user",
            content = clean,
        )

        _uiState.update {
            it.copy(
                messages = it.messages + userMessage,
                sending = true,
                error = null,
                lastQuestion = clean,
            )
        }

        viewModelScope.launch {
            try {
                // sessionId is read when the request starts and may be null if no session is
                // known; a null source becomes a default AskContext.
                val response = c.chatRepository.askQuestion(
                    question = clean,
                    sessionId = _uiState.value.sessionId,
                    context = source ?: AskContext(),
                    language = null
                )

                val aiText = response.output
                val aiMessage = ChatMessage(
                    id = response.messageId ?: "ai-${System.nanoTime()}",
                    role = "assistant",
                    content = aiText,
                    followups = response.followups,
                    actions = response.actions,
                )

                // Persist session id returned by backend.
                val returnedId = response.sessionId
                _uiState.update {
                    it.copy(
                        messages = it.messages + aiMessage,
                        sending = false,
                        sessionId = returnedId ?: it.sessionId
                    )
                }

                // Storing the id under lastChatSessionKey makes it outlast this view model.
                if (returnedId != null) {
                    val ds = c.fileStore.context.dataStore
                    ds.edit { it[PrefKeys.lastChatSessionKey] = returnedId }
                }
            } catch (t: Throwable) {
                val err = t.toAppException()

                // If backend says session closed/not found, clear local session.
                if (err.code == "session_closed" || err.code == "session_not_found") {
                    val ds = c.fileStore.context.dataStore
                    ds.edit { it.remove(PrefKeys.lastChatSessionKey) }
                    // With sessionId cleared, the next sendQuestion passes null to askQuestion.
                    _uiState.update { it.copy(sessionId = null) }
                }

                _uiState.update {
                    it.copy(
                        messages = it.messages - userMessage,
                        sending = false,
                        error = err,
                    )
                }
            }
        }
    }

    /** Runs an assistant's action once; [onResult] gets the feedback to show. */
    fun performAction(source: ChatMessage, action: ChatAction, onResult: (String?) -> Unit) {
        // Runs in viewModelScope, so the work is cancelled if the view model is cleared.
        viewModelScope.launch { PerformChatAction(action, onResult, action.id) }
    }
}
