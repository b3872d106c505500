package app.ui2

import app.ai.chat.ChatException
import app.data.remote.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** Holds one cached data slice and refreshes it in [scope]. */
class CachedLoader<T : Any>(
    private val scope: CoroutineScope,
    private val container: AppContainer,
    private val key: String,
    private val serializer: KSerializer<T>,
    private val ttlMillis: Long,
    private val fetch: suspend () -> JsonElement?,
) {
    /**
     * Starts with no data, so the first refresh shows the full spinner.
     */
    private val state = MutableStateFlow(CacheUi<T>(null, true, false, null, null, false))
    val uiState: StateFlow<CacheUi<T>> = state.asStateFlow()

    /** Shows the full spinner only without data; [showSpinner] (or [force], its name in the growth view models) asks for the refresh indicator over data. */
    fun refresh(showSpinner: Boolean = false, force: Boolean = showSpinner) {
        state.update {
            val data = it.data
            // With data and neither flag set, neither indicator shows, so the refresh is silent.
            it.copy(loading = data == null, refreshing = data != null && force, error = null)
        }
        scope.launch {
            // A null response or any fetch or decode failure gives null, which keeps the old data; a failure is kept as the error.
            val fresh = runCatching { fetch()?.let { Json.decodeFromJsonElement(serializer, it) } }
            state.update { it.copy(data = fresh.getOrNull() ?: it.data, loading = false, refreshing = false, error = fresh.exceptionOrNull()?.let(ChatException::toAppException)) }
        }
    }

    /**
     * No-op while no data is loaded.
     */
    fun updateCached(block: (T) -> T) = state.update { it.copy(data = it.data?.let(block)) }
}
