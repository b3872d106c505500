/*
 * Polls the SMS one-time-code status every three seconds, up to 20 times. It stops quietly once
 * the message is delivered or sent. If the status is failed or not_configured, it shows a snackbar
 * message and stops.
 */
package app.profile

import app.campaigns.ResourceText
import app.campaigns.launchProfileAction
import app.ui.lists.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PollSmsStatusJob(
    private val repository: ProfileRepository,
    private val scope: CoroutineScope,
    private val snackbarHost: SnackbarHostState,
) {
    private val maxAttempts = 20

    suspend operator fun invoke() {
        // The delay comes before each check, so the first status read happens three seconds after
        // invoke. After 20 attempts of 3000 ms, about 60 seconds, polling ends silently. Any
        // unlisted status goes to the else branch and waits for the next round.
        repeat(maxAttempts) {
            delay(3000)
            val status = repository.getSmsOtpStatus()
            when (status) {
                "delivered", "sent" -> return
                "failed" -> {
                    launchProfileAction(scope, snackbarHost, "We couldn't send the SMS. Check the number and try again.")
                    return
                }
                "not_configured" -> {
                    launchProfileAction(scope, snackbarHost, ResourceText.get("sms_not_configured"))
                    return
                }
                else -> Unit
            }
        }
    }
}
