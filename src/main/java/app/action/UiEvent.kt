package app.action

/** A one-off event the shell's view model sends to its screen. */
sealed interface UiEvent
