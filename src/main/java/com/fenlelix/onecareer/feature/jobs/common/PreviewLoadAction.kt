/*
 * Asks the repository to dismiss one gap, writes any failure into the shared error state, then
 * clears the loading state and starts a fresh search load in the given scope, so load must run
 * inside a coroutine.
 */
package com.fenlelix.onecareer.feature.jobs.common

import androidx.compose.runtime.MutableState
import errors.toAppException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import alumni.ui2.ErrorMessages

/** Dismisses one gap, then re-loads the search. */
class PreviewLoadAction(
    private val repository: CareerEntityRepository,
    private val jobKey: String,
    private val sourceId: String,
    private val request: Gap,
    private val errorMessage: MutableState<String?>,
    private val loadingState: MutableState<CareerEntityResource<out JobSearch>?>,
    private val coroutineScope: CoroutineScope,
    private val dataState: MutableState<JobSearchSplitted?>,
) {
    suspend fun load() {
        // A failed dismissal only shows an error message; the reload runs either way.
        runCatching {
            // The gap is identified by request.key under jobKey and sourceId.
            repository.dismissGap(
                jobKey = jobKey,
                id = sourceId,
                gapName = request.key,
            )
        }.onFailure { e ->
            errorMessage.value = e.toAppException().message.let(ErrorMessages::errorMessageFor)
        }
        // The loader launched next gets only errorMessage and dataState, never loadingState.
        loadingState.value = null
        // Launched rather than awaited, so load returns before the new search arrives in
        // dataState.
        coroutineScope.launch { JobSearchLoader(repository, jobKey, sourceId, errorMessage, dataState).load() }
    }
}
