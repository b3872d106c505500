package app.action

import androidx.compose.runtime.compositionLocalOf

/** The signed-in shell's state for the screens under it; the shell provides it. */
val LocalShellState = compositionLocalOf { ShellState() }

/** The shell's listener (its view model) for screens whose saves reload the shell; none by default. */
val LocalShellEvents = compositionLocalOf<EventListener> { NoOpEventListener() }
