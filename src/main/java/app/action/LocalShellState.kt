package app.action

import androidx.compose.runtime.compositionLocalOf

/** The signed-in shell's state for the screens under it; the shell provides it. */
val LocalShellState = compositionLocalOf { ShellState() }
