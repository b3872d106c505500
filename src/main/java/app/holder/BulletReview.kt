/*
 * Holds three untyped slots whose contents depend on the constructor. The AppContainer constructor
 * sets kind 28, puts the container in primary, a MutableStateFlow<Long?> in secondary and its
 * read-only view in tertiary. callRpc and selectRpc build cache keys and pass their fetch to
 * runJob, which stores each fresh JSON result per user and, on network, timeout or server errors,
 * returns the cached copy and records the oldest cache time in the flow. The OffsetMapping methods
 * instead read primary and tertiary as Strings and secondary as an IntArray, as set by the
 * four-argument constructor.
 */
package app.holder

import androidx.compose.ui.text.input.OffsetMapping
import cache.JobCacheEntry
import app.di.AppContainer
import domain.AppError
import domain.NetworkError
import domain.RpcParams
import domain.ServerError
import domain.TimeoutError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import java.util.concurrent.CancellationException

class BulletReview : OffsetMapping {
    val kind: Int

    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    constructor(
        id: Int,
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
    ) {
        this.kind = id
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * The flow starts null, meaning no cached data has been served yet.
     */
    constructor(c: AppContainer) {
        this.kind = 28
        this.primary = c
        val state = MutableStateFlow<Long?>(null)
        this.secondary = state
        this.tertiary = state.asStateFlow()
    }

    suspend fun callRpc(
        backend: String,
        payload: JsonObject = RpcParams.EMPTY,
        mergeMeta: Boolean = true,
    ): Any? =
        runJob("rpc:$backend:$payload") {
            (primary as AppContainer).api.rpc(backend, payload, mergeMeta)
        }

    suspend fun selectRpc(
        backend: String,
        columns: String,
    ): JsonArray {
        // For backend "users" and columns "id,name" the key is "sel:users?id,name".
        val key = "sel:" + backend + "?" + columns
        // A result that is not a JsonArray comes back as an empty array rather than failing.
        return runJob(key) {
            (primary as AppContainer).api.select(backend, columns)
        } as? JsonArray ?: JsonArray(emptyList())
    }

    /**
     * Counts the non-comma characters among the first offset characters of tertiary, capped at the
     * length of primary. With tertiary "1,234" and offset = 3 the count is 2.
     */
    override fun transformedToOriginal(offset: Int): Int {
        var count = 0
        for (index in 0 until offset) {
            val text = tertiary as String
            if (index >= text.length) {
                break
            }
            if (text[index] != ',') {
                count++
            }
        }
        val length = (primary as String).length
        return if (count > length) length else count
    }

    /**
     * The offset table in secondary must have at least primary.length + 1 entries, because index
     * can equal the length. With offset = 2 and secondary[2] = 1 the result is 3, capped at the length
     * of tertiary.
     */
    override fun originalToTransformed(offset: Int): Int {
        val text = primary as String
        val clamped = offset.coerceIn(0, text.length)
        // Clamping keeps the table lookup within 0..text.length.
        val index = offset.coerceIn(0, text.length)
        val result = clamped + (secondary as IntArray)[index]
        val length = (tertiary as String).length
        return if (result > length) length else result
    }

    // Fetches fresh data and caches it; on a recoverable error falls back to the cached copy.
    suspend fun runJob(
        key: String,
        queue: suspend () -> Any?,
    ): Any? {
        val userId = (primary as AppContainer).session.userId()
        // User 7 and key "rpc:a:{}" give "jobs:7:rpc:a:{}". A null user gives "jobs::" plus the
        // key, and keys longer than 900 characters are cut.
        val cacheKey = ("jobs:" + (userId ?: "") + ":" + key).take(900)
        val error: AppError
        try {
            // A result that is not a JsonElement fails this cast and goes through the Throwable
            // branch below.
            val result = queue() as JsonElement
            // A failed cache write is ignored, so the fresh result is still returned.
            runCatching {
                val dao = (primary as AppContainer).storage().jobCacheDao()
                dao.upsert(JobCacheEntry(cacheKey, result.toString()))
            }
            return result
        } catch (err: CancellationException) {
            throw err
        } catch (err: Throwable) {
            error = AppError.from(err)
        }
        // Any other error kind is rethrown without reading the cache.
        if (error !is NetworkError && error !is TimeoutError && error !is ServerError) {
            throw error
        }
        // A failed lookup or a missing entry rethrows the original error.
        val cached = runCatching {
            (primary as AppContainer).storage().jobCacheDao().find(cacheKey) as JobCacheEntry?
        }.getOrNull() ?: throw error
        val state = secondary as MutableStateFlow<Long?>
        val current = state.value as Long?
        val cachedAt = cached.cachedAt
        // With current 500 and cachedAt 300 the flow becomes 300. A null current takes cachedAt,
        // so the flow keeps the oldest cache time served since the last reset.
        val oldest = Math.min(current ?: cachedAt, cachedAt)
        state.value = oldest
        return (primary as AppContainer).storage().json.parse(cached.json)
    }

    fun reset() {
        (secondary as MutableStateFlow<Long?>).value = null
    }
}
