package app.ui

import app.errors.AppError
import app.errors.messageOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Loads the first page of jobs into the owner's state, recording an error message on failure. */
class ItemLoader(private val owner: MeDiscoveryViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    try {
      val jobs = owner.jobRepository.listJobs(owner.orgId, 0, 20)
      // A full page of 20 means more may follow. This replaces the whole state, which clears any
      // earlier error.
      owner.uiState.value = MeDiscoveryUi(jobs = jobs, hasMore = jobs.size >= 20)
    } catch (e: Throwable) {
      // Jobs already loaded are kept; only hasMore and the error change.
      owner.uiState.update { it.copy(hasMore = false, error = AppError.messageOf(e)) }
    }
  }
}
