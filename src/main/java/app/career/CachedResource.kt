/*
 * Keeps one cached value for a key in a state flow. refresh asks the settings repository for the
 * cached value, which may run the fetcher, then records the loading, refreshing, error, data and
 * syncing flags. transform rewrites the held data in place.
 */
package app.career

import app.di.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer

internal class CachedResource(
    private val scope: CoroutineScope,
    private val config: AppContainer,
    private val key: String,
    private val serializer: KSerializer<*>,
    private val ttlMs: Long,
    private val fetcher: suspend () -> Any?,
) {
    val state = MutableStateFlow(CacheUiState<Any>(null, true, false, null, null, false))
    val flow: StateFlow<CacheUiState<Any>> = state.asStateFlow()

    fun refresh(
        force: Boolean,
    ) {
        // With no data yet this shows a full load. With data, only a forced call shows refreshing.
        // Any old error is cleared first.
        state.update { it.copy(loading = it.data == null, refreshing = it.data != null && force, error = null) }
        scope.launch {
            // A forced call passes a max age of zero, so any stored copy counts as stale.
            config.settingsRepository.cached(
                key = key,
                maxAgeMs = if (force) 0L else ttlMs,
                fetch = fetcher,
            ).catch { error ->
                state.update { it.copy(loading = false, refreshing = false, error = error.message ?: "Can't refresh") }
            }.collect { cached -> state.update { it.copy(loading = false, refreshing = false, data = cached.data, isSyncing = cached.isOffline) } }
        }
    }

    fun transform(
        transform: (Any?) -> Any,
    ) {
        state.update { it.copy(data = it.data?.let { data -> transform(data) }) }
    }
}
