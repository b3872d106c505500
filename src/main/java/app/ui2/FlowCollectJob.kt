package app.ui2

import app.data.cache.CacheAction
import app.ui.StateCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Streams the cached entry of [owner] from the timer repository and hands each update to a
 * [StateCollector]. A forced refresh passes a zero time-to-live.
 */
suspend fun CoroutineScope.flowCollectJob(owner: CachedLoader, forceRefresh: Boolean) {
    val repository = owner.container.timerRepository
    // Only forceRefresh swaps owner.ttlMillis for zero.
    val ttl = if (forceRefresh) 0L else owner.ttlMillis
    val updates = repository.cached(owner.loader, owner.key, ttl)
    n9.r_2(updates, CacheAction(owner, null, 8))
        .collect(StateCollector(owner, this, 10))
}
