/*
 * Builds composable lambdas for changing visibility: an action button whose label and update
 * depend on kind, and a toggle that shows one of two buttons depending on the visibility string.
 * Both enable their button only when canEdit and isReady are true, and both hand the status and
 * shownCount holders to the action objects they remember.
 */
package app.share2

import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.actions2.ActionHandler
import app.settings.StatusLabel
import app.ui.buttons.ProgressButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/** Action button; [kind] 0 shows the primary action, 1 the secondary one. */
fun visibilityActionButton(
    kind: Int,
    navigator: ActionHandler,
    viewModel: ShareViewModel,
    snackbar: SnackbarHostState,
    status: MutableState<String>,
    shownCount: MutableIntState,
    scope: CoroutineScope,
    json: JsonObject?,
    canEdit: Boolean,
    isReady: Boolean
): @Composable () -> Unit = {
    val enabled = canEdit && isReady
    val onClick = remember(kind, canEdit, scope, snackbar, navigator, viewModel, json) {
        // kind is both a key and an argument, so switching between 0 and 1 builds a new action;
        // any kind other than 0 gets the secondary label.
        VisibilityUpdateAction(viewModel, json, canEdit, scope, snackbar, status, navigator, shownCount, kind)
    }
    TextButton(
        onClick = onClick,
        enabled = enabled,
        content = if (kind == 0) ShareLabels.primaryAction else ShareLabels.secondaryAction
    )
}

/**
 * Only the exact string "hidden" shows the progress button; any other value, empty included, shows
 * the outlined button.
 */
fun visibilityToggle(
    visibility: String,
    canEdit: Boolean,
    isReady: Boolean,
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
    navigator: ActionHandler,
    viewModel: ShareViewModel,
    status: MutableState<String>,
    shownCount: MutableIntState
): @Composable () -> Unit = {
    if (visibility == "hidden") {
        val enabled = canEdit && isReady
        // done turns true only when status holds exactly this text, so any other wording written
        // to status leaves the button not done.
        val done = status.value == "You're visible to verified organisations"
        val onClick = remember(canEdit, scope, snackbar, navigator, viewModel) {
            // The toggle action gets 0 in this branch and 1 in the other; status and shownCount
            // are not keys.
            VisibilityToggleAction(viewModel, canEdit, scope, snackbar, status, navigator, shownCount, 0)
        }
        ProgressButton(text = "Become visible", onClick = onClick, done = done, enabled = enabled)
    } else {
        val onClick = remember(canEdit, scope, snackbar, navigator, viewModel) {
            VisibilityToggleAction(viewModel, canEdit, scope, snackbar, status, navigator, shownCount, 1)
        }
        OutlinedButton(onClick = onClick, enabled = canEdit && isReady) {
            // StatusLabel gets the holder itself rather than its current string.
            StatusLabel(status)
        }
    }
}
