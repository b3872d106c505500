/*
 * Asks the repository to schedule account deletion for the email held in state. On success it
 * passes the response to the session listener, closes it, calls the provider and shows a snackbar
 * when a host exists. On failure it gives reject haptics and writes the error text and a false
 * success flag to state.
 */
package app.account

import androidx.compose.runtime.MutableState
import app.action.EventListener
import app.ai.ui.HapticHelper
import app.rating.RatingComponents
import androidx.compose.material3.SnackbarHostState

internal class ScheduleDeletionJob(
    private val repository: MagicAuthService,
    private val emailState: MutableState<String>,
    private val haptics: HapticHelper,
    private val sessionStore: EventListener,
    private val provider: () -> Any?,
    private val snackbars: SnackbarHostState?,
    private val errorState: MutableState<String?>,
    private val successState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val result = kotlin.runCatching {
            // The email is read when the job runs, so the latest value in state is used.
            val email = emailState.value
            repository.requestAccountDeletion(email)
        }
        if (result.isSuccess) {
            val response = result.getOrThrow()
            haptics.confirm()
            sessionStore.onMessage(response)
            sessionStore.onClose()
            provider()
            if (snackbars != null) snackbars.showSnackbar("Deletion scheduled. Sign in within 14 days to cancel.")
        }
        result.exceptionOrNull()?.let { error ->
            haptics.reject()
            val errorText = RatingComponents.errorMessage(error)
            errorState.value = errorText
            successState.value = false
        }
    }
}
