package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import app.ai.ui.HapticHelper
import app.ai.chat.LocalSettings
import app.data.remote.StoreHolder

/** Haptics for this view, on or off as the user's haptics setting says. */
@Composable
fun rememberHapticHelper(): HapticHelper {
    val view = LocalView.current
    val settings = StoreHolder.store.current.settingsStore.settings.collectAsState(LocalSettings())
    val enabled = settings.value.haptics
    return remember(view, enabled) { HapticHelper(view, enabled) }
}

/** [rememberHapticHelper] under the name the task and application screens call. */
@Composable
fun rememberHaptic(): HapticHelper = rememberHapticHelper()

/** [rememberHapticHelper] under the name the privacy screen calls. */
@Composable
fun rememberFeedback(): HapticHelper = rememberHapticHelper()
