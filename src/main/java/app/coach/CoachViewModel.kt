package app.coach

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppContainer
import app.data.CoachRepository
import app.errors.ErrorCategory
import app.errors.from
import com.fenlelix.onecareer.feature.coach.CoachChatRoute
import com.fenlelix.onecareer.feature.coach.CoachMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CoachViewModel(container: AppContainer, start: CoachChatRoute) : ViewModel() {

    internal val repository = CoachRepository(container)

    /** Session id sent along with each chat message, if any. */
    internal var sessionId: String? = null

    /** The text of the last message that failed to send. */
    internal var failedText: String? = null

    /** Changes each time another conversation is shown. */
    private var conversation = 0
    /**
     * The screen starts in the API form of the route's mode, with the route's thread if it has
     * one.
     */
    private val state = MutableStateFlow(
        ChatUi(CoachMode.of(start.mode).apiMode, start.thread, emptyList(), false, false, null, emptyList(), null)
    )
    val uiState: StateFlow<ChatUi> = state.asStateFlow()

    init {
        // Loaded in the background. A failure leaves it null, and any message sent before it
        // arrives goes without it.
        viewModelScope.launch { sessionId = runCatching { repository.sessionId() }.getOrNull() }
        // The chat list is still empty here, so the thread's mode is not found and the route's
        // mode is kept.
        start.thread?.let { selectThread(it) }
        refresh()
    }

    /**
     * Clears the thread so the next message is sent with no thread id.
     */
    fun setMode(mode: String) {
        conversation++
        state.update { it.copy(mode = mode, threadId = null, messages = emptyList(), error = null) }
    }

    /** Opens a saved chat and loads its messages. */
    fun selectThread(threadId: String) {
        val mode = state.value.threads.find { it.id == threadId }?.mode
        val current = ++conversation
        state.update { it.copy(threadId = threadId, messages = emptyList(), fromHistory = true, error = null, mode = mode ?: it.mode) }
        viewModelScope.launch {
            // A failed load is silent: the messages stay empty and no error is set.
            runCatching { repository.messages(threadId) }.onSuccess { ms -> if (current == conversation) state.update { it.copy(messages = ms) } }
        }
    }

    /** Reloads the saved chat list. */
    fun refresh() {
        viewModelScope.launch {
            runCatching { repository.threads() }.onSuccess { ts -> state.update { it.copy(threads = ts) } }
        }
    }

    /**
     * Shows the typed message at once and fetches the reply. On failure the message is removed from the
     * conversation and kept in [failedText].
     */
    fun sendMessage(text: String) {
        // Input is capped at 4000 characters. The busy check allows one send at a time.
        val body = text.trim().take(4000)
        if (body.isEmpty() || state.value.busy) return
        state.update { it.copy(messages = it.messages + CoachMessage("user", body), busy = true, error = null) }
        val current = conversation
        viewModelScope.launch {
            try {
                val reply = repository.chat(body, state.value.mode, state.value.threadId, sessionId)
                state.update {
                    if (current != conversation) it.copy(busy = false) else it.copy(
                        messages = it.messages + CoachMessage("assistant", reply.output),
                        threadId = reply.threadId,
                        busy = false,
                    )
                }
                // The chat list is reloaded only when the reply's thread is not already in it.
                if (state.value.threads.none { it.id == reply.threadId }) refresh()
            } catch (e: Throwable) {
                state.update {
                    // While the same conversation is shown, removes the message added at send time,
                    // which stays last because other sends are blocked while busy.
                    val kept = if (current == conversation) it.messages.dropLast(1) else it.messages
                    it.copy(
                        messages = kept,
                        busy = false,
                        error = ErrorCategory.from(e),
                    )
                }
                failedText = body
            }
        }
    }
}
