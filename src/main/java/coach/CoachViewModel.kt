/*
 * Drives the coach chat screen from one ChatUiState flow, loading threads and history through
 * CoachBridge and sending messages for replies. A conversation counter rises whenever another chat
 * is shown. Each coroutine captures the counter first, so results for an abandoned chat never land
 * in the new one. The language from kickoffIfNeeded is read at each send, and a failed send leaves
 * its text for takePendingInput.
 */
package coach

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.chat.toAppException
import app.coach.CoachBridge
import app.data.remote.AppContainer
import com.fenlelix.onecareer.feature.coach.CoachChatRoute
import com.fenlelix.onecareer.feature.coach.CoachMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CoachViewModel(c: AppContainer, start: CoachChatRoute) : ViewModel() {

    private val repository = CoachBridge(c)

    private val _uiState: MutableStateFlow<ChatUiState> = MutableStateFlow(
        ChatUiState(
            mode = PromptCatalog.findCategory(start.mode).key,
            threadId = start.thread,
            messages = emptyList(),
            busy = false,
            loadingHistory = false,
            error = null,
            threads = emptyList(),
        ),
    )

    val uiState: MutableStateFlow<ChatUiState>
        get() = _uiState

    val state: StateFlow<ChatUiState> = _uiState.asStateFlow()

    private var pendingText: String? = null
    /**
     * Holds the language from kickoffIfNeeded, or null for blank or "en". It is passed as the
     * locale of each chat request.
     */
    private var activeThreadId: String? = null
    /** Changes each time another conversation is shown. */
    private var conversation = 0

    init {
        // selectThread runs before refresh fills the thread list, so it keeps the route's mode
        // instead of one looked up from the list.
        start.thread?.let { selectThread(it) }
        refresh()
    }

    fun setMode(mode: String) {
        // Bumping the counter makes any in-flight history load or reply for the previous chat
        // discard its result.
        conversation++
        _uiState.update {
            it.copy(mode = mode, threadId = null, messages = emptyList(), loadingHistory = false, error = null)
        }
    }

    fun selectThread(thread: String) {
        // Selecting thread A and then thread B leaves conversation at 2. A's fetch, holding 1,
        // returns without touching the state.
        val current = ++conversation
        _uiState.update {
            it.copy(
                mode = _uiState.value.threads.find { t -> t.id == thread }?.mode ?: it.mode,
                threadId = thread,
                messages = emptyList(),
                loadingHistory = true,
                error = null,
            )
        }
        viewModelScope.launch {
            try {
                val turns = repository.fetchCoachMessages(thread)
                if (current != conversation) return@launch
                _uiState.update {
                    it.copy(
                        messages = turns.map { t ->
                            CoachMessage(role = t.role, content = t.content)
                        },
                        loadingHistory = false,
                    )
                }
            } catch (e: Throwable) {
                if (current != conversation) return@launch
                _uiState.update {
                    it.copy(
                        loadingHistory = false,
                        error = e.message ?: "Couldn't load this conversation.",
                    )
                }
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            try {
                val threads = repository.fetchCoachThreads(50)
                _uiState.update { it.copy(threads = threads) }
            } catch (e: Throwable) {
                // keep current
            }
        }
    }

    fun sendMessage(text: String) {
        // Input is trimmed and cut to 4000 characters, so a 5000-character paste sends its first
        // 4000. Blank input sends nothing.
        val t = text.trim().take(4000)
        if (t.isEmpty()) return
        // Only one request runs at a time. A send made while a reply is pending is dropped, not
        // queued.
        if (_uiState.value.busy) return
        _uiState.update {
            it.copy(
                messages = it.messages + CoachMessage(role = "user", content = t),
                busy = true,
                error = null,
            )
        }
        // Captured so that a reply arriving after a chat switch only clears busy and is not
        // appended to the other chat.
        val current = conversation
        viewModelScope.launch {
            try {
                val reply = repository.sendCoachChat(
                    message = t,
                    mode = _uiState.value.mode,
                    threadId = _uiState.value.threadId,
                    locale = activeThreadId,
                )
                _uiState.update {
                    if (current != conversation) it.copy(busy = false) else it.copy(
                        messages = it.messages + CoachMessage(role = "assistant", content = reply.output),
                        busy = false,
                        threadId = reply.threadId,
                    )
                }
                // If the reply's thread id is not yet in the list, the list is reloaded so the new
                // thread appears.
                if (reply.threadId !in _uiState.value.threads.map { th -> th.id }) {
                    refresh()
                }
            } catch (e: Throwable) {
                val msg = e.toAppException().message
                _uiState.update {
                    // The user message is dropped only while the same chat is shown. The error is
                    // set either way, and the text is kept for takePendingInput.
                    it.copy(
                        messages = if (current == conversation) it.messages.dropLast(1) else it.messages,
                        error = msg,
                        busy = false,
                    )
                }
                pendingText = t
            }
        }
    }

    /**
     * Sends the replies in [userLanguage]; a blank language or "en" sends none, so the coach
     * answers in its default.
     */
    fun kickoffIfNeeded(userLanguage: String) {
        activeThreadId = userLanguage.takeUnless { it.isBlank() || it == "en" }
    }

    /** The text of the last message that failed to send, once; null when there is none. */
    fun takePendingInput(): String? = pendingText.also { pendingText = null }
}
