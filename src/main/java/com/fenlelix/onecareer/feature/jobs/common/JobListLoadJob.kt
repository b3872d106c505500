package com.fenlelix.onecareer.feature.jobs.common

import androidx.compose.runtime.MutableState
import errors.ErrorMapper
import messages.ErrorText
import kotlin.coroutines.cancellation.CancellationException

/** Clears [loadingState], then loads the items for [type] and [id] into
 *  [resultState]. A failure lands in [loadingState] and the list is set empty. */
suspend fun jobListLoadJob(
    repository: DeletionRepository,
    type: String,
    id: String,
    loadingState: MutableState<String?>,
    resultState: MutableState<List<LinkedRow>>,
) {
    // Cleared before loading so a message from an earlier load doesn't stay up while this one
    // runs.
    loadingState.value = null
    val rows = try {
        repository.loadItems(type, id)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        loadingState.value = ErrorText.format(ErrorMapper.map(e).message)
        // On failure the list is emptied, not left holding the previous rows.
        emptyList()
    }
    resultState.value = rows
}
