package app.haptics

import androidx.compose.runtime.Composable
import app.ai.ui.HapticHelper

/** [app.ui3.rememberHapticHelper] under the name the pull-to-refresh (app/actions2/SwipeActions.kt) calls. */
@Composable
fun rememberHaptics(): HapticHelper = app.ui3.rememberHapticHelper()
