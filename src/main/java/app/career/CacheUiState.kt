package app.career

import app.data.OfflineRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.JsonElement

/** One read of a [CachedResource]: the shown [data], first-load and refresh flags, the failure's text, when it was saved, and whether it waits to sync. */
data class CacheUiState<T>(
    val data: T?,
    val loading: Boolean,
    val refreshing: Boolean,
    val error: String?,
    val savedAt: Long?,
    val isSyncing: Boolean,
)

/** One value of [OfflineRepository.cachedFlow]. */
class CachedValue(val data: Any?, val isOffline: Boolean)

/** The stored value of [key], then a fresh one from [fetch] once it is older than [maxAgeMs]. */
internal fun OfflineRepository.cached(key: String, maxAgeMs: Long, fetch: suspend () -> Any?): Flow<CachedValue> =
    cachedFlow({ fetch() as JsonElement }, key, maxAgeMs).map { CachedValue(it, false) }
