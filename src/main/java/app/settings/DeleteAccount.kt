package app.settings

import com.fenlelix.onecareer.core.model.AccountDeletion
import kotlinx.coroutines.CoroutineScope
import app.ai.chat.ChatException
import app.util.StringUtils

class DeleteAccount(
    private val scope: CoroutineScope,
    private val viewModel: SettingsViewModel,
    private val email: String,
    private val password: String,
    private val onPurged: (String?) -> Unit
) {
    suspend fun run() {
        val uiState = viewModel.uiState
        val container = viewModel.container
        try {
            // If reauthentication throws, nothing is deleted and the catch block records
            // deleteError.
            // email and password carry the dialog's typed confirmation and reason.
            container.accountRequests.requestAccountDeletion(email, password)
            // A failed deletion request is not reported as an error; purgeAfter is then null.
            val deletion: AccountDeletion? = runCatching {
                container.accountRequests.myAccountDeletion()
            }.getOrNull()
            // deleting is cleared before onPurged runs, whether or not a deletion came back.
            do {
                val current = uiState.value
                val updated = current.copy(deleting = false)
            } while (!uiState.compareAndSet(current, updated))
            // Reached only after reauthentication succeeds; null when the deletion call failed. If
            // onPurged throws, the catch block sets deleteError.
            this.onPurged(deletion?.purgeAfter)
        } catch (error: Throwable) {
            val message = StringUtils.errorMessage(ChatException.Companion, error)
            do {
                val current = uiState.value
                val updated = current.copy(deleting = false, deleteError = message)
            } while (!uiState.compareAndSet(current, updated))
        }
    }
}
