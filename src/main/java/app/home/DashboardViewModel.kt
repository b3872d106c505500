package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.SettingEntity
import app.di.AppContainer
import app.network.RestClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import java.time.LocalDate

// State is one immutable [TodayUi] in a StateFlow. Every fetch is a per-slice `runCatching`
// that leaves the prior value in place on failure.
class DashboardViewModel(
    private val c: AppContainer,
) : ViewModel() {

    /**
     * Starts in the loading state. The spinner is only cleared once all four slices of the first
     * refresh have finished.
     */
    private val _state = MutableStateFlow(
        TodayUi(null, emptyList(), emptyList(), emptyList(), true, false, null, false, null, emptySet()),
    )
    val uiState: StateFlow<TodayUi> = _state.asStateFlow()

    /** Wall-clock ms of the last load start. */
    private var lastRefreshMillis: Long = 0L

    init {
        // Restore the keys already marked done today.
        viewModelScope.launch {
            // If the stored set is missing or cannot be decoded, doneKeys stays empty.
            runCatching {
                // The key ends in today's ISO date, so marks saved on an earlier day are never
                // restored.
                val saved = c.database.settingsDao().get(KEY + LocalDate.now())
                if (saved != null) {
                    val keys = RestClient.json.decodeFromString(SetSerializer(String.serializer()), saved.value)
                    _state.update { it.copy(doneKeys = keys + it.doneKeys) }
                }
            }
        }
        // This runs alongside the restore above; neither waits for the other.
        refresh(true)
    }

    /**
     * (Re)load the today view. Non-forced re-runs within [minIntervalMs] are skipped; a forced
     * refresh asks the repositories for fresh data.
     */
    fun refresh(force: Boolean) {
        val now = System.currentTimeMillis()
        // Throttle example: a load that starts at 10_000 ms skips a non-forced call at 35_000 ms,
        // because 25_000 < 30_000.
        if (!force && now - lastRefreshMillis < minIntervalMs) return
        lastRefreshMillis = now
        // The refreshing flag is shown only when a plan is already on screen. The first load
        // relies on the loading flag.
        _state.update { it.copy(refreshing = it.dailyPlan != null) }
        // A non-forced load accepts cached data up to 60 s old; 0 demands fresh data.
        val maxAgeMs = if (force) 0L else 60_000L
        val today = LocalDate.now()
        // Each of the four coroutines calls finishOne whether it succeeds or fails, so the flags
        // clear even if every slice fails.
        var remaining = 4

        // Clears the loading flags once all four slices have finished.
        fun finishOne() {
            if (--remaining == 0) {
                _state.update { it.copy(loading = false, refreshing = false) }
            }
        }

        // Daily plan.
        viewModelScope.launch {
            runCatching { c.shellRepository.getDailyPlan(forceFreshWithinMs = maxAgeMs) }
                .onSuccess { plan -> _state.update { it.copy(dailyPlan = plan) } }
            finishOne()
        }

        // Open tasks.
        viewModelScope.launch {
            runCatching { c.activityRepository.getTasks(forceFreshWithinMs = maxAgeMs) }
                .onSuccess { tasks -> _state.update { it.copy(tasks = tasks) } }
            finishOne()
        }

        // Dated items starting today.
        viewModelScope.launch {
            runCatching { c.calendarRepository.getAgenda(today, forceFreshWithinMs = maxAgeMs) }
                .onSuccess { items -> _state.update { it.copy(items = items) } }
            finishOne()
        }

        // Open job matches.
        viewModelScope.launch {
            // This repository takes the force flag directly rather than a max age.
            runCatching { c.tailorInsightRepository.getJobMatches(forceRefresh = force) }
                .onSuccess { matches -> _state.update { it.copy(matches = matches) } }
            finishOne()
        }
    }

    /** Marks a row done or not done and persists today's done keys. */
    fun toggleDone(key: String, done: Boolean) {
        _state.update {
            it.copy(doneKeys = if (done) it.doneKeys + key else it.doneKeys - key)
        }
        // Snapshot taken after the update, so the saved set includes this toggle.
        val doneKeys = _state.value.doneKeys
        viewModelScope.launch {
            runCatching {
                c.database.settingsDao().upsert(
                    SettingEntity(
                        KEY + LocalDate.now(),
                        RestClient.json.encodeToString(SetSerializer(String.serializer()), doneKeys),
                    ),
                )
            }
        }
    }

    companion object {
        private const val minIntervalMs = 30_000L
        private const val KEY = "today:done:"
    }
}
