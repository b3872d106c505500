package app.auth

import androidx.compose.runtime.MutableState
import app.ai.chat.ChatException
import app.data.remote.AppContainer
import app.util.StringUtils

class LoadFormCoroutine(
    val source: app.data.remote.AppContainer,
    val queryState: androidx.compose.runtime.MutableState<String>,
    val errorMessageState: androidx.compose.runtime.MutableState<String?>,
    val loadingState: androidx.compose.runtime.MutableState<Boolean>,
) {
    /** Sends the current query; on failure shows its message, and always ends the loading state. */
    suspend fun load() {
        // The failure is caught here, so the next line still runs.
        runCatching { source.sessionManager.updatePassword(queryState.value) }
            .onFailure { errorMessageState.value = StringUtils.messageOf(app.ai.chat.ChatException, it) }
        // Reached after both success and failure.
        loadingState.value = false
    }
}
