package app.documents

import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun runWithProgressFlag(flag: MutableState<Boolean>, repository: DocumentRepository) {
    flag.value = true
    // Failures are swallowed, but cancellation propagates; the finally block clears the flag either way.
    try {
        repository.observeDocuments()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
    } finally {
        flag.value = false
    }
}
