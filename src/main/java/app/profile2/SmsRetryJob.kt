/*
 * Polls ProfileRepository for the phone OTP status and stops at the first final answer. A snackbar
 * message is launched through ProfileSections only for the failed and not_configured states;
 * delivered and sent end the job quietly.
 */
package app.profile2

import app.analytics.ProfileSections
import app.learn.errorMessage
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Polls the SMS delivery status every 3 seconds, at most 20 times.
class SmsRetryJob(
    val repository: ProfileRepository,
    val scope: CoroutineScope,
    val host: SnackbarHostState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(jobScope: CoroutineScope) {
        // Any status other than the four listed, including null, keeps the loop going; after 20
        // rounds, about 60 seconds of delays, the job ends with no message.
        repeat(20) {
            // The wait comes before each check, so the first status is read 3 seconds after start.
            delay(3000L)
            when (repository.getPhoneOtpStatus()) {
                "delivered", "sent" -> return
                "failed" -> {
                    // Messages go through the constructor's scope, not jobScope, so they are
                    // launched outside this polling coroutine.
                    ProfileSections.launchProfileUpdate(scope = scope, host = host, messageText = "We couldn't send the SMS. Check the number and try again.")
                    return
                }
                "not_configured" -> {
                    ProfileSections.launchProfileUpdate(scope = scope, host = host, messageText = errorMessage("sms_not_configured"))
                    return
                }
            }
        }
    }
}
