/*
 * Saves name, password and the current enabled and secret values through the repository, then
 * passes the returned message to onResult. On failure, it stores the mapped error message and
 * clears loadingState. On success, loadingState is not touched here.
 */
package app.account.status

import androidx.compose.runtime.MutableState
import app.ai.chat.ErrorMapper
import app.ai.chat.toAppException

suspend fun saveSettings(
    repository: CampusSearchQuery,
    name: String,
    password: String,
    enabledState: MutableState<Boolean>,
    secretState: MutableState<String>,
    onResult: (String) -> Unit,
    errorMessageState: MutableState<String?>,
    loadingState: MutableState<Boolean>
) {
    runCatching {
        repository.saveSettings(name, password, enabledState.value, secretState.value)
    }.onSuccess { message ->
        onResult(message)
    }.onFailure { error ->
        errorMessageState.value = ErrorMapper.toAppException(error).message
        loadingState.value = false
    }
}
