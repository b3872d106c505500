/*
 * Verifies an entered code with the fixed language "android", where saveResume derives the
 * language from a country code instead.
 */
package app.resume.ui

import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.error.ErrorState

// Submits the code and publishes the outcome; [isVerifying] is cleared afterwards in every case.
internal suspend fun verifyAccount(
    repository: DeadlineTimer,
    code: String,
    actions: ActionHandler,
    onSuccess: () -> Unit,
    resultMessage: MutableState<Pair<Boolean, String?>>,
    isVerifying: MutableState<Boolean>,
) {
    // An exception from verify becomes a false result paired with an error message.
    runCatching { repository.verify(code, "android") }
        .onSuccess {
            resultMessage.value = it to ReferralMessages.applyResultMessage(it, null)
            // onSuccess runs only for a true result, after actions.success().
            if (it) {
                actions.success()
                onSuccess()
            } else {
                actions.error()
            }
        }
        .onFailure {
            resultMessage.value = false to ErrorState.message(it)
            actions.error()
        }
    isVerifying.value = false
}
