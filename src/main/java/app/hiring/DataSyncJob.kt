/*
 * Reruns the campaign search from the first page using the state's current filters and query, then
 * writes the results into the shared UI state. A failure becomes a mapped load error.
 */
package app.hiring

import app.net.ErrorMapper
import kotlinx.coroutines.flow.update

    class DataSyncJob(private val store: CampaignViewModel) {
      suspend fun run() {
        val state = store.uiState
        try {
          val current = state.value
          // A null cursor restarts paging, so the rows are replaced rather than appended, with a
          // window of 20.
          val result = store.repository.search(
            campaignId = store.campaignId,
            filters = current.filters,
            query = current.query,
            cursor = null,
            windowSize = 20,
          )
          state.update {
            it.copy(
              rows = result.rows,
              total = result.total,
              hasMore = result.hasMore,
              trustAvailable = result.trustAvailable,
              loading = false,
              searching = false,
            )
          }
        } catch (t: Throwable) {
          // Clears both flags on failure too, so neither stays set.
          state.update { it.copy(loading = false, loadError = ErrorMapper.map(t), searching = false) }
        }
      }
    }
