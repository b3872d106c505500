/*
 * Revokes the signature tied to a phone number as a coroutine body, then marks success on the
 * shared ActionHolder and reports the outcome through an optional snackbar host.
 */
package app.profile2

import androidx.compose.material3.SnackbarHostState
import app.ai.chat.ChatException
import app.common.ActionHolder
import app.common.userMessage
import app.state.update
import kotlinx.coroutines.CoroutineScope

class RemoveSignatureJob(
    val service: SignatureRepository,
    val phone: String,
    val host: SnackbarHostState?,
    val status: ActionHolder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(jobScope: CoroutineScope) {
        // Exceptions from revoke are caught here rather than thrown, so a failed revoke does not
        // fail the job.
        val error = runCatching { service.revoke(phone) }.exceptionOrNull()
        if (error == null) {
            status.update(1)
            host?.showSnackbar("Signature removed. Documents you already signed keep it.")
        } else if (host != null) {
            host.showSnackbar(
                ChatException.userMessage(
                    error
                )
            )
        }
    }
}
