/*
 * Builds the Today queue from fetched events and tasks behind the repository cache, publishing
 * each value, then reports completion.
 */
package app.dashboard2

import kotlinx.coroutines.flow.catch

internal suspend fun QueueRefreshCoroutine(timerRepository: app.data.repo.TimerRepository, applicationsRepository: app.data.repo.CourseRepository, ttl: Long, finishJob: () -> Unit, publish: (String) -> Unit) {
    timerRepository
        .cachedFlow(
            key = "today:queue",
            ttlMs = ttl,
            loader = {
                val (events, tasks) = FetchMyToday(applicationsRepository)
                QueueBuilder.build(events, tasks)
            },
        ).catch { t ->
            MM.e(TAG, "queue load failed", t)
            MM.recordNonFatal(t)
        }.collect { queue -> publish(queue) }
    // Runs after catch ends a failed flow too, so a load error still counts toward finishing.
    finishJob()
}
