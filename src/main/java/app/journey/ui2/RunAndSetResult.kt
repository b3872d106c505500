/*
 * Runs one RPC and writes its progress into resultState: Loading, then Success or Failure.
 */
package app.journey.ui2

import androidx.compose.runtime.MutableState
import app.data.ErrorState
import app.load.AssessOverview2
import kotlinx.coroutines.CancellationException

suspend fun runAndSetResult(
  repository: JourneyRpc,
  planId: String,
  keyId: String,
  busyState: MutableState<Boolean>,
  resultState: MutableState<AssessOverview2>,
) {
  // Returns at once unless busyState is already true; it is never cleared here.
  if (!busyState.value) return
  resultState.value = AssessOverview2.Loading
  resultState.value = try {
    AssessOverview2.Success(repository.safeRpc(RecordRelatedRows(repository, planId, keyId)), false)
  } catch (e: Throwable) {
    // Cancellation propagates rather than becoming a Failure.
    if (e is CancellationException) throw e
    AssessOverview2.Failure(ErrorState.fromThrowable(e))
  }
}
