/*
 * Handles one pending message: feedback chosen by its ok flag, then clearing it and showing a
 * snackbar.
 */
package app.ui2

import androidx.compose.material3.SnackbarHostState
import app.ai.ui.HapticHelper

suspend fun StartSessionEffect(
    dialogState: UiMsg?,
    dialogController: HapticHelper,
    sessionStore: AsyncViewModel,
    animator: SnackbarHostState
) {
    dialogState ?: return
    if (dialogState.ok) dialogController.confirm() else dialogController.reject()
    // Cleared before showSnackbar, which suspends until dismissal, so the message is consumed even
    // if this coroutine is cancelled meanwhile.
    sessionStore.messageState.value = null
    animator.showSnackbar(message = dialogState.text)
}
