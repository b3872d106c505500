/*
 * Shows a view model's messages as snackbars. The host is remembered across recompositions, and
 * each new non-null message from the view model's message flow is shown on it.
 */
package app.journey.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.ui2.AsyncViewModel

/** A snackbar host that shows each message [viewModel] posts. */
@Composable
fun rememberSnackbarHostState(viewModel: AsyncViewModel): SnackbarHostState {
    val host = remember { SnackbarHostState() }
    val message = viewModel.message.collectAsState().value
    // The effect is keyed on the message, so it restarts only when the message changes. A message
    // equal to the previous one is not shown again.
    LaunchedEffect(message) {
        if (message != null) host.showSnackbar(message.text)
    }
    return host
}
