package app.chat

import androidx.datastore.preferences.core.edit
import app.core.ApiClient
import app.core.CHAT_SESSION_ID_KEY
import app.core.dataStore
import kotlinx.coroutines.CoroutineScope

// Forgets the stored session locally, then marks it resolved on the server; server errors are ignored.
internal suspend fun ChatViewModel.ResolveChatSession(payload: CoroutineScope, sessionId: String?) {
    // Removal comes before the null check, so the stored key is cleared even when no id is passed.
    graph.preferences.context.dataStore.edit { preferences -> preferences.remove(CHAT_SESSION_ID_KEY) }
    val id = sessionId ?: return
    runCatching {
        val repository = graph.chatRepository
        repository.api.rpc("ai_chat_resolve", ApiClient.params("p_session" to id))
    }
}
