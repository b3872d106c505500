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
  try { repository.decideLink(row, false) } catch (e: Throwable) {}
  // Runs whether or not the reject decision succeeded, because a failure there is dropped without
  // setting errorState.
  launchAction(listener, repository, activityType, label, errorState, loadingState)
}
