/*
 * Stores the fetched preview even when its ok flag is false, and in that case also turns the
 * preview's error into a message. A thrown error leaves statusState unchanged and stores the
 * mapped message.
 */
package app.account.status

import androidx.compose.runtime.MutableState
import app.ai.chat.ErrorMapper
import app.ai.chat.toAppException
import app.attachments2.Preview
import app.attachments2.errorMessage

suspend fun loadStatus(
    repository: CampusSearchQuery,
    userId: String,
    deviceId: String,
    statusState: MutableState<Preview?>,
    errorMessageState: MutableState<String?>
) {
    runCatching {
        repository.fetchStatus(userId, deviceId)
    }.onSuccess { preview ->
        statusState.value = preview
        if (!preview.ok) {
            errorMessageState.value = errorMessage(preview.error)
        }
    }.onFailure { error ->
        errorMessageState.value = ErrorMapper.toAppException(error).message
    }
}
