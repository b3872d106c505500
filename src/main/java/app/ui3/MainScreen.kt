package app.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.action.ActionType
import app.ai.ui.HapticHelper
import app.feature.Navigator

/** Runs a quick action from a link: a tick of haptics, then the scanner or the voice input. */
fun handleAction(
    haptics: HapticHelper,
    onVoice: () -> Unit,
    onScan: () -> Unit,
    navigator: Navigator,
    context: Context,
    scanFlag: MutableState<*>,
    action: ActionType,
) {
    haptics.performHaptic(1)
    when (action) {
        ActionType.SCAN -> onScan()
        ActionType.VOICE -> onVoice()
    }
}
