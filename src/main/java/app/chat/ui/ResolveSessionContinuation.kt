package app.chat.ui

import androidx.datastore.preferences.core.edit
import app.data.LastSessionKey
import app.data.RpcClient
import app.data.chatDataStore
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Forget the stored session, then tell the server the session is resolved.
// A failed server call is ignored.
private fun ChatViewModel.resolveSession(sessionId: String?) {
    viewModelScope.launch {
        // The stored session is removed first, even for a null id, so a failed server call cannot
        // cause it to be restored later.
        container.sessionStore.context.chatDataStore.edit { it.remove(LastSessionKey) }
        if (sessionId == null) return@launch
        try {
            container.repository.client
                .send("ai_chat_resolve", RpcClient.params("p_session" to sessionId))
        } catch (e: Throwable) {}
    }
}
