/*
 * Fetches the revealed value of one government ID and stores it in labelState as a (govId, value)
 * pair. If the fetch throws, it shows an error snackbar instead, but only when a host is given.
 */
package app.records

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ai.chat.ChatException
import app.ui.StringUtils
import kotlinx.coroutines.CoroutineScope

public suspend fun loadLabel(
    scope: CoroutineScope,
    repository: IdentityRepository,
    govId: String,
    labelState: MutableState<Pair<String, String>?>,
    snackbarHost: SnackbarHostState?
) {
    // runCatching turns any exception from revealGovId into a failed Result, so on failure
    // labelState keeps its old value and the caller sees no exception.
    val result = runCatching { repository.revealGovId(govId) }
    if (result.isSuccess) {
        labelState.value = Pair(govId, result.getOrThrow())
    }

    val throwable = result.exceptionOrNull()
    if (throwable != null) {
        if (snackbarHost != null) {
            val message = StringUtils.messageFor(ChatException, throwable)
            snackbarHost.showSnackbar(message)
        }
    }
}
