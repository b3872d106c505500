package app.ai.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

/** A swipe action ([app.actions2.SwipeAction]) under the package the Today screen imports it from. */
typealias SwipeAction = app.actions2.SwipeAction

/** A top-level screen's scaffold ([app.ui.AppScaffold]) with a subtitle and the screen's own snackbar, no back. */
@Composable
fun AppScaffold(title: String, subtitle: String?, actions: @Composable RowScope.() -> Unit, snackbarHostState: SnackbarHostState, content: @Composable ColumnScope.() -> Unit) =
    app.ui.AppScaffold(title, null, subtitle, actions, snackbarHostState = snackbarHostState, scrollable = false, content = content)
