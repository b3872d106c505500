package app.dashboard2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.AppContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import app.ai.chat.SupabaseRestClient
import app.calendar.NewEvent
import app.data.OutboxSpec
import app.image.showMessage
import com.fenlelix.onecareer.core.platform.WidgetRefresh
import com.fenlelix.onecareer.feature.calendar.ActivityCalendarSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonArray

/** ViewModel for the Today dashboard: loads the plan, queue, calendar and
 *  job matches, and persists the per-day done keys.
 *
 *  Non-forced refreshes are ignored within 30s of the previous refresh.
 */
class DashboardViewModel(private val repository: AppContainer) : ViewModel() {

    /**
     * Starts in the loading state, so the first frame shows loading before any loader has
     * published.
     */
    private val _state = MutableStateFlow(
        TodayUiState(loading = true, refreshing = false),
    )
    val uiState: StateFlow<TodayUiState> = _state.asStateFlow()

    /**
     * Zero lets the very first refresh pass the 30s gate whatever force is.
     */
    private var lastRefreshAt = 0L

    init {
        viewModelScope.launch { RefreshDoneKeys(repository.timerRepository, publish = { v -> _state.update { it.copy(doneKeys = v + it.doneKeys) } }) }
        refresh(force = true)
    }

    fun refresh(force: Boolean) {
        val now = System.currentTimeMillis()
        // Skip non-forced refreshes within 30s of the previous one.
        if (!force && now - lastRefreshAt < 30_000) return
        lastRefreshAt = now

        // The refreshing indicator is shown only when a plan is already loaded.
        _state.update { it.copy(refreshing = it.plan != null) }
        // A forced refresh passes ttl 0 to the cached loaders and a normal one passes 60s; job
        // matches choose their own ttl.
        val ttl = if (force) 0L else 60_000L
        // Read once, so every loader in this refresh uses the same date.
        val today = LocalDate.now()

        // Counts the loaders still running: four, one for each launch below.
        var pending = 4
        // Each of the four loaders calls this once; the last one clears the loading flags.
        fun finishJob() {
            if (--pending == 0) {
                _state.update { it.copy(loading = false, refreshing = false) }
            }
        }
        viewModelScope.launch { ObserveTodayPlan(repository.profileRepository, ttl, ::finishJob, publish = { v -> _state.update { it.copy(plan = v) } }) }
        viewModelScope.launch { QueueRefreshCoroutine(repository.timerRepository, repository.applicationsRepository, ttl, ::finishJob, publish = { v -> _state.update { it.copy(queue = v) } }) }
        viewModelScope.launch { CalendarRefreshCoroutine(repository.timerRepository, repository.scheduleRepository, ttl, today, ::finishJob, publish = { v -> _state.update { it.copy(calendar = v) } }) }
        viewModelScope.launch { JobMatchesRefreshCoroutine(repository.timerRepository, repository.scheduleRepository, ::finishJob, force, publish = { v -> _state.update { it.copy(matches = jobMatchesOf(v)) } }) }
    }

    fun setItemDone(id: String, done: Boolean) {
        _state.update {
            it.copy(doneKeys = if (done) it.doneKeys + id else it.doneKeys - id)
        }
        // Read after the update, so the save receives the set that already includes this change.
        val snapshot = _state.value.doneKeys
        viewModelScope.launch { DoneIdsSaveCoroutine(repository.timerRepository, snapshot) }
    }

    /** The state under the name the Today screen reads. */
    val state: StateFlow<TodayUiState> get() = uiState

    /** The Today screen's refresh (on resume, the pulse's Refresh): a forced one, as its decompiled lambdas (MarkDoneAction2) call refresh(true). */
    fun refresh() = refresh(true)

    /** Ticks a plan row off: kept as done today, and its activity completed through the outbox (complete_activity). */
    fun markDone(key: String) {
        setItemDone(key, true)
        val activityId = _state.value.plan?.items?.firstOrNull { it.key == key }?.activityId ?: return
        viewModelScope.launch {
            repository.offline.enqueueChange(OutboxSpec("rpc", "complete_activity", payload = SupabaseRestClient.params(
                "p_id" to activityId, "p_outcome" to null, "p_evidence" to JsonArray(emptyList()), "p_ack" to false)))
        }
    }

    /** "Remind me" on the next interview: a reminder half an hour before it, saved through the calendar's outbox. */
    fun remind(item: DatedItem) {
        val at = interviewTimeOf(item) ?: return
        val zone = java.time.ZoneId.systemDefault()
        viewModelScope.launch {
            runCatching {
                ActivityCalendarSync(repository).saveActivity(NewEvent("reminder", "Interview: ${item.title}",
                    at.atZone(zone).toLocalDate().toString(), null, null, null, null, at.minusSeconds(1800).toString()))
            }
        }
    }

    /** Pushes today's plan to the home-screen widgets once a plan is loaded. */
    fun updateWidget(context: Context, state: TodayUiState) {
        if (state.plan != null) WidgetRefresh.refresh(context)
    }

    /** Shows the voice-note dialog's saved message. */
    fun saveNote(message: String, scope: CoroutineScope, snackbar: SnackbarHostState) {
        showMessage(scope, snackbar, message)
    }
}
