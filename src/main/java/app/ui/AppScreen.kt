package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import app.action.ShellState

/** The screen frame (title, back, actions, a floating button; the content scrolls itself) by the name the interview rooms home calls. */
@Composable
fun AppScreen(
    title: String,
    onBack: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) = AppScaffold(title = title, onBack = onBack, actions = actions, floatingActionButton = floatingActionButton, scrollable = false, content = content)

/** The signed-in shell's state (profile and settings) under the name the interview rooms home reads it by. */
val LocalAppSettings: ProvidableCompositionLocal<ShellState> get() = app.action.LocalShellState
