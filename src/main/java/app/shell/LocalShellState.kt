package app.shell

import androidx.compose.runtime.ProvidableCompositionLocal
import app.action.ShellState

/** The signed-in shell's state ([app.action.LocalShellState]) under the package the calendar imports. */
val LocalShellState: ProvidableCompositionLocal<ShellState> get() = app.action.LocalShellState
