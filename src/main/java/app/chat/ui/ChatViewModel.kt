package app.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.ChatMode
import app.di.AppContainer
import com.fenlelix.onecareer.core.model.ChatMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import o6.ErrorState
import o6.SessionRequest
import o6.appContext
import v3.ApiCaller

/**
 * ViewModel for the chat. Holds the chat message list, UI state flags
 * ([sending][ChatUi.sending], [error][ChatUi.error]) and the current
 * [sessionId][ChatUi.sessionId] for multi-turn conversations, and handles
 * sending questions.
 *
 * On a `session_closed` / `session_not_found` error from the server the stored
 * session is cleared.
 */
class ChatViewModel(
    private val container: AppContainer,
) : ViewModel() {

    private val _state = MutableStateFlow(ChatUi())
    val state: StateFlow<ChatUi> = _state.asStateFlow()

    init {
        viewModelScope.launch { loadSections() }
    }

    /**
     * Sends [question] to the AI backend and appends the response to [ChatUi.messages].
     *
     * No-ops if [question] is blank or a request is already in-flight. The user message is
     * optimistically added before the network call and removed if the call fails, ensuring
     * the UI remains consistent.
     *
     * On `session_closed` / `session_not_found`: the stored session is cleared and the
     * user message is removed from the list.
     *
     * @param question Raw text typed by the user.
     * @param mode     The [ChatMode] passed on to the repository.
     * @param topic    Optional topic passed on to the repository.
     */
    fun sendQuestion(question: String, mode: ChatMode?, topic: String?) {
        // Whitespace-only input is ignored, and only the trimmed text is shown and sent.
        val trimmed = question.trim()
        if (trimmed.isEmpty()) return
        if (_state.value.sending) return
        val userMessage = ChatMessage(
            id = "local-${System.nanoTime()}", role = "user", content = trimmed,
        )
        // Sending is set to true here, before launch, so a second call made before the coroutine
        // runs is already rejected by the check above.
        _state.update {
            it.copy(
                messages = it.messages + userMessage, sending = true, error = null, lastQuestion = trimmed,
            )
        }
        viewModelScope.launch {
            try {
                val repo = container.interviewRepository.value
                // The sessionId is read when the coroutine runs; null means the server starts a
                // new session.
                val answer = repo.sendQuestion(
                    question = trimmed, sessionId = _state.value.sessionId,
                    mode = mode, topic = topic,
                )
                val aiMessage = ChatMessage(
                    id = answer.messageId ?: "ai-${System.nanoTime()}",
                    role = "assistant", content = answer.output,
                    followups = answer.followups,
                    actions = answer.actions,
                )
                // An answer without a sessionId keeps the existing one rather than clearing it.
                _state.update {
                    it.copy(
                        messages = it.messages + aiMessage,
                        sending = false,
                        sessionId = answer.sessionId ?: it.sessionId,
                    )
                }
                answer.sessionId?.let { sid ->
                    ApiCaller.send(container.prefs.context.appContext(), SessionRequest(sessionId = sid, userId = null))
                }
            } catch (e: Throwable) {
                val err = ErrorState.map(e)
                // These two codes clear the stored session and the in-memory sessionId, so the
                // next question goes out with a null sessionId.
                if (err.code == "session_closed" || err.code == "session_not_found") {
                    ApiCaller.send(container.prefs.context.appContext(), SessionRequest(sessionId = null, userId = null))
                    _state.update { it.copy(sessionId = null) }
                }
                // The optimistic user message is removed and sending is cleared, so the user can
                // send again; lastQuestion keeps the failed text.
                _state.update {
                    it.copy(
                        messages = it.messages - userMessage, sending = false,
                        error = err,
                    )
                }
            }
        }
    }

    private suspend fun loadSections() {
    }
}
