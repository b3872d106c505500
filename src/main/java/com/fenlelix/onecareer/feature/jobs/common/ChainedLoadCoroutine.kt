package com.fenlelix.onecareer.feature.jobs.common

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch

/** Runs [delegate] and, on success, reloads the list through [loadListCoroutine]
 *  launched on [scope], waiting for it to finish. The reload's outcome lands in
 *  the list's own states; a failure of [delegate] is rethrown, and
 *  [loadingState] is cleared either way. */
suspend fun chainedLoadCoroutine(
    delegate: suspend () -> Unit,
    scope: kotlinx.coroutines.CoroutineScope,
    repository: DeletionRepository,
    type: String,
    id: String,
    errorState: MutableState<String?>,
    resultState: MutableState<List<LinkedRow>>,
    loadingState: MutableState<String?>,
) {
    try {
        delegate()
        // The reload runs only if delegate returned normally; join() waits for it, so loadingState
        // clears after the list updates.
        scope.launch { loadListCoroutine(repository, type, id, errorState, resultState) }.join()
    } finally {
        // Runs even when delegate throws.
        loadingState.value = null
    }
}
