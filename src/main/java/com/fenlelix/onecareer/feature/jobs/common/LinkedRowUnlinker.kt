package com.fenlelix.onecareer.feature.jobs.common

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ui.launchAction

suspend fun LinkedRowUnlinker(
  repository: CareerEntityRepository,
  row: LinkedRow,
  activityType: String,
  label: String,
  listener: CoroutineScope,
  loadingState: MutableState<Boolean>,
  errorState: MutableState<String?>,
) {
  try { repository.decideLink(row, false) } catch (e: Throwable) { errorState.value = e.message ?: e.toString(); return }
  // Runs only when the reject decision succeeded; a failure there sets errorState and stops here.
  launchAction(listener, repository, activityType, label, errorState, loadingState)
}
