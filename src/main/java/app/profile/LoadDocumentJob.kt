/*
 * Loads the signature list from the repository into a shared Compose state pair. A failed load,
 * whether offline or from a thrown exception, keeps the list already shown.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.util.coroutine.Pair2
import app.util.error.ErrorState
import app.util.error.LoadFailure

class LoadDocumentJob(
    private val online: Boolean,
    private val repository: SignatureRepository,
) {
    /**
     * The pair's first slot holds the last loaded data and its second slot the error. A failure
     * replaces only the error, while success sets the new list and clears the error.
     */
    suspend operator fun invoke(flow: MutableState<Pair2<Any?, ErrorState?>>) {
        if (!online) {
            flow.value = Pair2(flow.value.first, LoadFailure(null))
            return
        }
        try {
            val list = repository.listSignatures()
            flow.value = Pair2(list, null)
        } catch (t: Throwable) {
            flow.value = Pair2(flow.value.first, ErrorState.fromThrowable(t))
        }
    }
}
