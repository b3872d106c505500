package app.tortevan

import androidx.lifecycle.viewModelScope
import app.career.BaseViewModel
import app.career.CachedResource
import app.data.ListColumns
import app.di.AppContainer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Holds the simulator screen state and exposes baseline, goal and saved scenarios as state flows
 * that start collecting immediately.
 */
class TorteVanViewModel(c: AppContainer) : BaseViewModel(c) {
    val stateFlow = MutableStateFlow(TorteVanState())
    val state = stateFlow.asStateFlow()
    // Baseline read, cached for an hour.
    private val baselineCache = CachedResource(viewModelScope, c,
        key = "tortevan:baseline", serializer = JsonObject.serializer(),
        ttlMs = 3_600_000L, fetcher = { c.tortevan.baseline() })
    // Goal read, cached for an hour.
    private val goalCache = CachedResource(viewModelScope, c,
        key = "tortevan:goal", serializer = kotlinx.serialization.json.JsonArray.serializer(),
        ttlMs = 3_600_000L, fetcher = { c.tortevan.goal(stateFlow.value) })

    /**
     * Until the cache emits, the baseline has every field null.
     */
    val baseline = baselineCache.flow.map { parseBaseline(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, Baseline())
    /**
     * Null means no goal has been read yet.
     */
    val goal = goalCache.flow.map { parseGoal(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val scenarios = c.database.scenarios("path_scenarios", JsonObject.serializer())
        .map { parseScenarios(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val pathColumns = ListColumns(
        id = "id",
        title = "name",
        subtitle = "created_at",
    )

    /**
     * Tracks the running projection so a new refresh can cancel it.
     */
    private var refreshJob: Job? = null

    init {
        baselineCache.refresh(false)
        // The goal fetch reads stateFlow.value at the moment it runs, so it uses whatever state
        // exists then.
        goalCache.refresh(false)
        viewModelScope.launch { loadSavedScenarios() }
        viewModelScope.launch { loadInitialState(c) }
    }

    /** Cancels any running projection and starts a fresh one. */
    fun refreshScenarios() {
        // Cancel first so at most one projection is tracked. Cancellation is cooperative.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch { runProjection() }
    }

    // The state above under the names the screen, the saver, the refresher and the sync task read.
    val ui get() = state
    val pathsFlow get() = stateFlow
    val profile get() = baseline
    val saved get() = scenarios
    val baselineState get() = baseline
    val goalState get() = goal
    val container get() = config
    val syncManager get() = app.data.SyncScheduler

    /** The outcome of the last save, shown under the results. */
    val message = MutableStateFlow<String?>(null)

    /** Replaces the path at [index] and projects again. */
    fun updatePath(index: Int, path: PathInput) {
        stateFlow.update { s -> s.copy(paths = s.paths.mapIndexed { i, p -> if (i == index) path else p }, touched = true) }
        refreshScenarios()
    }

    /** Until the user edits a path, the base is the baseline's monthly pay for a year and the switch is to the goal. */
    fun recompute(pair: Pair<Baseline, String?>) {
        if (stateFlow.value.touched) return
        val base = pair.first.pay?.let { (it * 12).toLong().toString() } ?: stateFlow.value.base
        stateFlow.update { it.copy(base = base, paths = buildPathOptions(pair.second)) }
        refreshScenarios()
    }

    /** Saves the current options and results under [name]. */
    fun saveScenario(name: String) {
        stateFlow.update { it.copy(name = name) }
        viewModelScope.launch {
            message.value = if (stateFlow.value.results.isEmpty()) "Nothing to save yet" else
                runCatching { saveScenario(this@TorteVanViewModel) }.fold({ "Saved" }, { it.message ?: "Couldn't save" })
        }
    }

    companion object {
        fun getString(key: String, c: JsonObject): String? =
            (c[key] as? JsonPrimitive)?.contentOrNull
        /**
         * A missing key, a non-primitive value or unparsable text all give 0.0, e.g. "abc" gives
         * 0.0.
         */
        fun getDouble(key: String, c: JsonObject): Double =
            (c[key] as? JsonPrimitive)?.content?.toDoubleOrNull() ?: 0.0
    }
}
