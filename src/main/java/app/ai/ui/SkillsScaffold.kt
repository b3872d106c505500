package app.ai.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.LocalSnackbarHostState

/** [LocalSnackbarHostState] by the name the skills screen reads it under. */
val LocalSnackbar get() = LocalSnackbarHostState

/** The screen frame the skills screen lays its list in: its snackbars are the caller's [LocalSnackbar]. */
@Composable
fun AppScaffold(title: String, onBack: () -> Unit, actions: @Composable RowScope.() -> Unit, content: @Composable ColumnScope.() -> Unit) =
    app.ui.AppScaffold(title, onBack, actions = actions, snackbarHostState = LocalSnackbar.current, scrollable = false, content = content)
