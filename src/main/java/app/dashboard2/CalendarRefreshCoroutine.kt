/*
 * Streams the calendar through the timer repository's cache under a fixed key, publishing each
 * emitted value, then reports completion.
 */
package app.dashboard2

import app.ai.chat.SupabaseRestClient
import app.data.repo.TimerRepository
import kotlinx.coroutines.flow.catch
import java.time.LocalDate

internal suspend fun CalendarRefreshCoroutine(
    timerRepository: TimerRepository,
    restClient: SupabaseRestClient,
    ttl: Long,
    today: LocalDate,
    finishJob: () -> Unit,
    publish: (Any?) -> Unit,
) {
    timerRepository
        .cachedFlow(
            key = "today:calendar",
            ttlMs = ttl,
            loader = { CalendarRequestCoroutine(restClient, today) },
        ).catch { t ->
            MM.e(TAG, "calendar load failed", t)
            MM.recordNonFatal(t)
        }.collect { raw -> publish(raw) }
    // Reached once the flow completes or catch ends it, so the job still counts as finished.
    finishJob()
}
