/*
 * Reads the last chat session id from settings, marks history as loading, and then swaps in the
 * fetched messages.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

// Restores the stored chat session and its earlier messages.
internal suspend fun ChatViewModel.LoadSessionSuggestions(payload: CoroutineScope) {
    // Without a stored id the function returns before touching the UI state.
    val sessionId = c.settingsStore.settings.first().lastChatSession ?: return
    _uiState.update { it.copy(sessionId = sessionId, loadingHistory = true) }
    // A failed load counts as empty history, which clears sessionId; only the first 40 messages
    // are kept.
    val history = runCatching { c.chatRepository.loadHistory(sessionId) }.getOrDefault(emptyList())
    _uiState.update {
        it.copy(
            messages = history.take(40),
            sessionId = if (history.isEmpty()) null else sessionId,
            loadingHistory = false,
        )
    }
}
