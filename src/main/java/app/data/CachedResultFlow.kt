package app.data

import app.ai.chat.toAppException
import kotlinx.serialization.json.JsonElement

/**
 * Stale-while-revalidate fetch of a JSON snapshot saved under [key].
 *
 *   1. Emit the saved copy if there is one that parses, flagged as
 *      stale when it is older than [maxAgeMillis].
 *   2. If the saved copy is not older than [maxAgeMillis], stop there.
 *   3. Otherwise fetch a fresh one, save it and emit it.
 *   4. If fetching or saving fails: emit the saved copy flagged as
 *      stale. Only throw when there is no usable saved copy.
 *
 * [fetch] must produce the raw JSON for the key; the caller owns the query.
 */
internal class CachedResultFlow(
    private val repository: OfflineRepository,
    private val key: String,
    private val maxAgeMillis: Long,
    private val fetch: suspend () -> JsonElement,
) {
    suspend operator fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<Cached>) {
            // 1. Serve the saved copy first. An entry whose JSON does
            // not parse counts as nothing cached.
            val saved = repository.dao().findKvValue(key)
            val cachedJson = saved?.let {
                runCatching { repository.json.parseToJsonElement(it.json) }.getOrNull()
            }
            if (saved != null && cachedJson != null) {
                // Stale uses a strict ">" and the freshness check below uses "<=", so they agree
                // at the boundary. With maxAgeMillis 60000, an entry saved exactly 60000 ms ago is
                // emitted as not stale and is not refetched.
                collector.emit(
                    Cached(
                        value = cachedJson,
                        savedAt = saved.savedAt,
                        stale = System.currentTimeMillis() - saved.savedAt > maxAgeMillis
                    )
                )
            }

            // 2. Is the saved copy still fresh? Then there is nothing to fetch.
            val fresh = saved != null && System.currentTimeMillis() - saved.savedAt <= maxAgeMillis
            if (fresh) return

            // 3. Stale (or nothing saved): fetch and repaint.
            val json = try {
                val fetched = fetch()
                // Saving comes before emitting, so a failed save goes to the fallback and the
                // collector never gets a fresh copy that was not stored.
                repository.dao().upsertRows(KvEntry(key = key, json = fetched.toString()))
                fetched
            } catch (e: Throwable) {
                // Fall back to the saved copy; fail only when there is none.
                if (cachedJson == null || saved == null) throw e.toAppException()
                // The collector can receive the same saved copy twice: once from step 1, and again
                // here flagged as stale.
                collector.emit(Cached(cachedJson, saved.savedAt, stale = true))
                return
            }
            collector.emit(Cached(json, System.currentTimeMillis(), stale = false))
    }
}
