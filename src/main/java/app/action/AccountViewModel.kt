/*
 * Holds the account shell's screen state in a StateFlow and refreshes it on demand, with a
 * 15-second throttle. Listener callbacks patch the notification badge count or the deletion status
 * in place, or trigger a throttled reload. Construction forces a first load and starts two loops
 * in viewModelScope that last until the ViewModel is cleared. Each reload cancels the previous
 * one, so at most one loadScreenState job runs at a time.
 */
package app.action

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.AppContainer
import com.fenlelix.onecareer.core.model.AccountDeletion
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.display.DueCount

class AccountViewModel(
    val container: AppContainer,
) : ViewModel(), EventListener {

    /**
     * The initial email comes from the current auth session and is null when no user is signed in.
     */
    val state: MutableStateFlow<ShellState> =
        MutableStateFlow(ShellState(email = container.supabase.auth.currentUserOrNull()?.email))
    val uiState: StateFlow<ShellState> = state.asStateFlow()

    /**
     * Eight extra buffer slots let up to eight events queue up for slow collectors before emit has
     * to suspend.
     */
    private val eventFlow = MutableSharedFlow<UiEvent>(extraBufferCapacity = 8)
    val events: Flow<UiEvent> = eventFlow

    private var refreshJob: Job? = null
    private var lastRefreshMillis: Long = 0L

    init {
        load(force = true)
        viewModelScope.launch { shellRetryLoop() }
        viewModelScope.launch { notificationSyncJob() }
    }

    override fun onIndex(unread: Int) {
        // The existing first field is kept and only the unread value is replaced, clamped at zero
        // (unread = -3 stores 0); a missing "notifications" entry starts from DueCount(0, 0).
        state.update { state ->
            val due = state.counts["notifications"] ?: DueCount(0, 0)
            state.copy(counts = state.counts + ("notifications" to DueCount(due.n, unread.coerceAtLeast(0))))
        }
    }

    override fun onMessage(deletion: String?) {
        // A null argument still marks deletion as "scheduled", just with a null requestedAt.
        state.update { it.copy(deletion = AccountDeletion(status = "scheduled", requestedAt = deletion)) }
    }

    override fun onClose() {
        load()
    }

    fun load(force: Boolean = false) {
        val now = System.currentTimeMillis()
        // Without force, refreshes closer together than the minimum interval are skipped.
        if (!force && now - lastRefreshMillis < RefreshMinIntervalMillis) return
        // For example, a refresh at 100000 ms followed by a call at 110000 ms is skipped, because
        // 10000 < 15000.
        lastRefreshMillis = now
        // Cancelling first stops an older, slower load from overwriting the newer result.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch { loadScreenState() }
    }

    companion object {
        const val RefreshMinIntervalMillis = 15_000L
    }
}
