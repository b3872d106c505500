/*
 * Saves the PF fields held in Compose state through savePrivateDetails, then writes the outcome
 * back to that state. Success resets both saving flags, increments attemptCount and shows a
 * snackbar, while failure puts a message in errorMessage.
 */
package app.records

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ai.chat.ChatException

class SavePfDetailsAction(
    private val repository: IdentityRepository,
    private val uan: MutableState<String>,
    private val pfNumber: MutableState<String>,
    private val nameOnPf: MutableState<String>,
    private val epsMember: MutableState<Boolean>,
    private val snackbarHost: SnackbarHostState?,
    private val isSaving: MutableState<Boolean>,
    private val isSaved: MutableState<Boolean>,
    private val attemptCount: MutableState<Int>,
    private val errorMessage: MutableState<String?>,
    private val isLoading: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        runCatching {
            repository.savePrivateDetails(uan.value, pfNumber.value, nameOnPf.value, epsMember.value)
        }.onSuccess {
            isSaving.value = false
            isSaved.value = false
            attemptCount.value = attemptCount.value + 1
            // A null host skips the message.
            snackbarHost?.showSnackbar("PF details saved (encrypted)")
        }.onFailure { error ->
            errorMessage.value = ChatException.messageFor(error)
        }
        // Sits outside both callbacks, so loading ends after success or failure.
        isLoading.value = false
    }
}
