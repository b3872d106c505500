/*
 * Calls the cancel-account-deletion RPC through the repository's practice repository and reports
 * the outcome through the snackbar host, if one is present. On success it gives confirming haptic
 * feedback and closes the session listener. On failure it shows the error text instead.
 */
package app.account

import androidx.compose.runtime.MutableState
import app.action.EventListener
import app.ai.ui.HapticHelper
import app.rating.RatingComponents
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SnackbarHostState

internal class CancelDeletionJob(
    private val repository: MagicAuthService,
    private val haptics: HapticHelper,
    private val sessionStore: EventListener,
    private val scope: CoroutineScope,
    private val snackbars: SnackbarHostState?,
    private val busyState: MutableState<Any?>,
) {
    suspend operator fun invoke() {
        val result = kotlin.runCatching {
            repository.api.practiceRepository().callRpc(
                "cancel_account_deletion",
            )
        }
        if (result.isSuccess) {
            // The helper is confirmed and the session closed only after the RPC succeeds.
            haptics.confirm()
            sessionStore.onClose()
            PrivacyPage.showMessageIfHosted(scope, snackbars, "Deletion cancelled. Welcome back!")
        }
        result.exceptionOrNull()?.let { error ->
            PrivacyPage.showMessageIfHosted(scope, snackbars, RatingComponents.errorMessage(error))
        }
        // Cleared on both outcomes, because runCatching keeps every exception from escaping before
        // this line.
        busyState.value = null
    }
}
