package app.assess

import kotlinx.coroutines.delay

/**
 * Submits the attempt after a short delay.
 */
internal class StartDelay(private val owner: AssessSession) {

    suspend fun run() {
        // If the coroutine is cancelled during this 800 ms wait, no submit happens.
        delay(800L)
        owner.submitAttempt()
    }
}
