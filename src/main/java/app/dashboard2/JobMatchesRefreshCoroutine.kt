/*
 * Streams job matches through the repository cache and publishes each value, then reports
 * completion.
 */
package app.dashboard2

import app.ai.chat.SupabaseRestClient
import app.data.repo.TimerRepository
import kotlinx.coroutines.flow.catch

internal suspend fun JobMatchesRefreshCoroutine(timerRepository: TimerRepository, restClient: SupabaseRestClient, finishJob: () -> Unit, forceRefresh: Boolean, publish: (Any?) -> Unit) {
    // Unlike the other loaders it ignores the shared ttl: forced means 0, else 30 * 60_000 =
    // 1,800,000 ms.
    timerRepository
        .cachedFlow(
            key = "today:matches",
            ttlMs = if (forceRefresh) 0L else 30 * 60_000L,
            loader = { JobMatchesRequestCoroutine(restClient) },
        ).catch { t ->
            MM.e(TAG, "job-matches load failed", t)
            MM.recordNonFatal(t)
        }.collect { raw -> publish(raw) }
    finishJob()
}
