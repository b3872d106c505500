package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import app.action.ShellState

/** The screen frame (title, subtitle, back, actions, a floating button, a bottom bar; the content scrolls itself unless [scrollable]) by the name the interview rooms home and the resume tools call. */
@Composable
fun AppScreen(
    title: String,
    onBack: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    subtitle: String? = null,
    scrollable: Boolean = false,
    bottomBar: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) = AppScaffold(title = title, onBack = onBack, subtitle = subtitle, actions = actions, floatingActionButton = floatingActionButton, bottomBar = bottomBar, scrollable = scrollable, content = content)

/** The signed-in shell's state (profile and settings) under the name the interview rooms home reads it by. */
val LocalAppSettings: ProvidableCompositionLocal<ShellState> get() = app.action.LocalShellState
