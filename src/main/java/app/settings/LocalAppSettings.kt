package app.settings

import androidx.compose.runtime.ProvidableCompositionLocal
import app.action.ShellState

/** The shell's state (app.ui.LocalAppSettings), under the package the calls screen imports it from. */
val LocalAppSettings: ProvidableCompositionLocal<ShellState> get() = app.ui.LocalAppSettings
