package app.chat.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Reopen the last stored chat session: mark it as restoring, load its history (at
// most 40 messages) and drop the session when nothing comes back. A failed load
// counts as an empty history.
private fun ChatViewModel.restoreLastSession() {
    viewModelScope.launch {
        // With no stored id, state is left untouched and restoring is never set.
        val sessionId = container.sessionStore.data.first().sessionId ?: return@launch
        _state.update { it.copy(sessionId = sessionId, restoring = true) }
        val fetched = runCatching { container.repository.loadHistory(sessionId) }
            .getOrElse { emptyList() }
        // restoring is cleared in the same update that sets the messages.
        _state.update { cur ->
            cur.copy(
                messages = fetched.takeLast(40),
                sessionId = if (fetched.isEmpty()) null else sessionId,
                restoring = false
            )
        }
    }
}
