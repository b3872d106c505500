/*
 * Runs the DeleteFlags(poller) block with poller.scope as its coroutine context.
 */
package app.connectivity

import kotlinx.coroutines.withContext

class PollingLoop(
    private val poller: MeetingIcon,
) {
    suspend fun loop() = withContext(poller.scope, DeleteFlags(poller))
}
