/*
 * A null msg returns at once. Otherwise feedback gets onSuccess or onFailure according to msg.ok,
 * errorState.h(null) runs, and then the text is shown as a snackbar.
 */
package app.career

import androidx.compose.material3.SnackbarHostState

import app.actions2.ActionHandler

suspend fun UiMsgEffect(
    msg: UiMsg?,
    feedback: ActionHandler,
    viewModel: BaseViewModel,
    snackbarHost: SnackbarHostState,
) {
    if (msg == null) return
    if (msg.ok) feedback.onSuccess() else feedback.onFailure()
    viewModel.errorState.h(null)
    snackbarHost.showSnackbar(msg.text)
}
