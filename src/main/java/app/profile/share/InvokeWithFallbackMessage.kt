/*
 * Runs an action and reports its outcome: a null result calls reject and passes the result state
 * with 1 to a_2.r, and a snackbar shows the result, or the fallback message on null.
 */
package app.profile.share

import A0.n0_2
import androidx.compose.material3.SnackbarHostState
import app.ai.ui.HapticHelper
import s0.a_2

@Suppress("FunctionName")
private suspend fun PublishSkillEffect(
    action: suspend () -> String?,
    errorHandler: HapticHelper,
    notifier: SnackbarHostState?,
    fallbackMessage: String,
    resultState: n0_2,
) {
    val result = action()
    if (result == null) {
        errorHandler.reject()
        a_2.r(resultState, 1)
    }
    // With no notifier the null path still runs; only the snackbar is skipped.
    if (notifier != null) {
        val message = if (result == null) fallbackMessage else result
        notifier.showSnackbar(message)
    }
}
