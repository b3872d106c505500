package com.fenlelix.onecareer.feature.jobs.common

import androidx.compose.runtime.MutableState
import errors.ErrorMapper

/** Performs the row's action; a failure publishes its mapped message into
 *  [errorState]. */
suspend fun rowActionCoroutine(
    repository: DeletionRepository,
    entityType: String,
    id: String,
    row: LinkedRow,
    errorState: MutableState<String?>,
) {
    // Failures are published, unlike the row toggles; success leaves errorState untouched rather
    // than clearing it.
    runCatching { repository.performRowAction(entityType, id, row) }
        .onFailure { errorState.value = ErrorMapper.map(it).message }
}
