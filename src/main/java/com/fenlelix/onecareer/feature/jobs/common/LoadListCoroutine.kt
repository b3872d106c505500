package com.fenlelix.onecareer.feature.jobs.common

import androidx.compose.runtime.MutableState
import errors.ErrorMapper

/** Loads the linked items for [type] and [id] into [resultState], always
 *  succeeding — on failure the error message publishes into [errorState] and
 *  the list is set empty. */
suspend fun loadListCoroutine(
    repository: DeletionRepository,
    type: String,
    id: String,
    errorState: MutableState<String?>,
    resultState: MutableState<List<LinkedRow>>,
) {
    // Unlike jobListLoadJob, errorState is cleared only once the load succeeds, and the message
    // isn't passed through ErrorText.format.
    val rows = try {
        repository.loadLinkedItems(type, id).also { errorState.value = null }
    } catch (e: Throwable) {
        errorState.value = ErrorMapper.map(e).message
        // Emptied so old rows aren't shown beside the error.
        emptyList()
    }
    resultState.value = rows
}
