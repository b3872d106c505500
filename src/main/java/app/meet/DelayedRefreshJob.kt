/*
 * Waits 400 ms, then has CallActions update its audio route.
 */
package app.meet

import kotlinx.coroutines.delay

class DelayedRefreshJob(private val owner: CallActions) {
    suspend fun run() {
        delay(400)
        owner.updateAudioRoute()
    }
}
