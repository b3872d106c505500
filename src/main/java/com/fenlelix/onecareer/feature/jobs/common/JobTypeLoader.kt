/*
 * Loads linked items into listState; errorState clears only after a successful fetch, so an old
 * error stays shown during the call.
 */
package com.fenlelix.onecareer.feature.jobs.common

import androidx.compose.runtime.MutableState
import app.ai.chat.ErrorMapper
import errors.toAppException

suspend fun JobTypeLoader(
  repository: CareerEntityRepository,
  key: String,
  value: String,
  errorState: MutableState<String?>,
  listState: MutableState<List<Any>>,
) {
  val list = try {
    repository.listLinkedItems(key, value).also { errorState.value = null }
  } catch (e: Throwable) {
    errorState.value = ErrorMapper.toAppException(e).message
    // Failure empties the list.
    emptyList()
  }
  listState.value = list
}
