package app.credits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.AppContainer
import errors.messageOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import store.Store

class BillingViewModel(c: AppContainer, val userId: String) : ViewModel() {
  private val repository = CreditsRepository(c)

  private val store = Store(viewModelScope) { repository.loadOverview(userId) }

  val storeState = store.state

  /** The credit ledger, loaded page by page. */
  private val _state = MutableStateFlow(Older(emptyList(), loading = false, more = true, error = null))
  /**
   * Starts with no rows and more = true, so the first load-more request fetches a page.
   */
  val state: StateFlow<Older> = _state.asStateFlow()

  init {
    store.send { repository.loadOverview(userId) }
    /* sync on open; a failure is ignored. */
    viewModelScope.launch {
      runCatching { repository.syncLedger() }
    }
  }

  /** Loads the overview again and syncs the ledger (after a coupon is redeemed). */
  suspend fun refresh() {
    store.send { repository.loadOverview(userId) }
    runCatching { repository.syncLedger() }
  }

  private inner class RefreshJob {
    suspend fun run() {
      runCatching { repository.syncLedger() }
    }
  }

  /** Appends the page after the rows already loaded, dropping rows whose id is already present. */
  private inner class LoadMoreJob(private val offset: Int) {
    suspend fun run() {
      // A page shorter than LedgerPageSize ends paging: 50 rows keeps more true, 49 sets it false.
      // distinctBy keeps the first copy, so a loaded row wins over a repeated id.
      runCatching { repository.fetchLedgerPage(offset + _state.value.rows.size) }
        .onSuccess { page ->
          _state.update { it.copy(rows = (it.rows + page).distinctBy { x -> x.id }, more = page.size >= LedgerPageSize, loading = false) }
        }
        .onFailure { t ->
          _state.update { it.copy(loading = false, error = messageOf(t)) }
        }
    }
  }

  private companion object {
    /**
     * Page length that marks a full page; changing it changes when more turns false.
     */
    const val LedgerPageSize = 50
  }
}
