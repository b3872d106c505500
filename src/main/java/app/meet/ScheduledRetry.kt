/*
 * Coroutine body that ignores its scope and calls the sender's join.
 */
package app.meet

import kotlinx.coroutines.CoroutineScope

class ScheduledRetry(private val sender: MeetSignalSender) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sender.join()
    }
}
