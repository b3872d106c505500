/*
 * Asks the repository to unlink a row from an entity, puts any failure's mapped message in
 * errorState, then passes the identifiers and both states on to launchAction.
 */
package com.fenlelix.onecareer.feature.jobs.common

import androidx.compose.runtime.MutableState
import app.ai.chat.ErrorMapper
import errors.toAppException
import kotlinx.coroutines.CoroutineScope
import ui.launchAction

internal object ActivityLinkCreator {
  suspend fun LinkedRowCreator(
    repository: CareerEntityRepository,
    entityType: String,
    entityId: String,
    row: LinkedRow,
    errorState: MutableState<String?>,
    loadingState: MutableState<Boolean>,
    listener: CoroutineScope,
  ) {
    try {
      repository.unlinkEntities(entityType, entityId, row)
    } catch (e: Throwable) {
      errorState.value = ErrorMapper.toAppException(e).message
    }
    // Reached even after a failed unlink.
    launchAction(listener, repository, entityType, entityId, errorState, loadingState)
  }
}
