package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

/** [AppScaffold] for a screen that says whether its content is one [large] scrolling page; false lays out its own lists. */
@Composable
fun AppScaffold(
    title: String,
    onBack: (() -> Unit)?,
    large: Boolean,
    actions: @Composable RowScope.() -> Unit,
    floatingActionButton: @Composable () -> Unit,
    snackbarHostState: SnackbarHostState,
    content: @Composable ColumnScope.() -> Unit,
) = AppScaffold(
    title = title, onBack = onBack, actions = actions, floatingActionButton = floatingActionButton,
    snackbarHostState = snackbarHostState, scrollable = large, content = content,
)
