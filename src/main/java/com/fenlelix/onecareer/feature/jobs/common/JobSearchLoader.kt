/*
 * Loads module gaps for one filter into listState, clearing errorState first so an earlier error
 * disappears as soon as a reload starts.
 */
package com.fenlelix.onecareer.feature.jobs.common

import androidx.compose.runtime.MutableState
import app.ai.chat.ErrorMapper
import errors.toAppException
import ui.errorMessageFor

suspend fun JobSearchLoader(
  repository: CareerEntityRepository,
  filterKey: String,
  filterValue: String,
  errorState: MutableState<String?>,
  listState: MutableState<List<Any>>,
) {
  errorState.value = null
  val list = try {
    repository.listModuleGaps(filterKey, filterValue)
  } catch (e: Throwable) {
    // Mapped message instead of the raw cause.
    errorState.value = errorMessageFor(ErrorMapper.toAppException(e).message)
    // Failure empties the list rather than keeping old rows.
    emptyList()
  }
  listState.value = list
}
