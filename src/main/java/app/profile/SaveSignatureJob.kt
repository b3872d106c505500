/*
 * Uploads signature bytes with the signer's name, role and document id, and tells the action
 * handler whether the upload worked. On success it also clears the saving flag and calls increment
 * on the pending counter. When a snackbar host is given, it shows a message.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.ui.lists.SnackbarHostState
import app.util.compose.ComposeContext
import app.util.error.ErrorState
import io.github.jan.supabase.realtime.m

class SaveSignatureJob(
    private val repository: SignatureRepository,
    private val progress: ActionHandler,
    private val snackbarHost: SnackbarHostState?,
    private val isSaving: MutableState<Boolean>,
    private val pendingCounter: ComposeContext,
) {
    suspend operator fun invoke(
        bytes: ByteArray,
        name: String,
        role: String,
        documentId: String,
    ): ErrorState? {
        // Only the upload call is guarded. On a throw it calls onFailure and returns the result of
        // ErrorState.m, leaving isSaving and the counter untouched.
        try {
            repository.uploadSignature(bytes, name, role, documentId)
        } catch (t: Throwable) {
            progress.onFailure()
            return ErrorState.m(t)
        }
        progress.onSuccess()
        isSaving.value = false
        pendingCounter.increment()
        // The host may be null. Then no message is shown, but null is still returned as success.
        snackbarHost?.showSnackbar("Signature saved")
        return null
    }
}
