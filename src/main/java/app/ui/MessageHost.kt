/*
 * Turns a view model's posted errors into snackbars on a remembered host. It also gives
 * ScreenScaffold a second signature that takes that host as messageHost and passes it on as
 * snackbarHostState.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.career.BaseViewModel

/** A snackbar host that shows each message [viewModel] posts. */
@Composable
fun rememberMessageHost(viewModel: BaseViewModel): SnackbarHostState {
    val host = remember { SnackbarHostState() }
    val message = viewModel.error.collectAsState().value
    // Keyed on the message, so a new message restarts the effect and cancels the snackbar still
    // showing, while an equal message does not show again.
    LaunchedEffect(message) { if (message != null) host.showSnackbar(message.text) }
    return host
}

/** [ScreenScaffold] with the snackbar host named as the path simulator passes it. */
@Composable
fun ScreenScaffold(
    title: String,
    onBack: (() -> Unit)? = null,
    subtitle: String? = null,
    actions: @Composable RowScope.() -> Unit = {},
    messageHost: SnackbarHostState,
    content: @Composable ColumnScope.() -> Unit,
) = ScreenScaffold(title, onBack, subtitle, actions = actions, snackbarHostState = messageHost, content = content)
