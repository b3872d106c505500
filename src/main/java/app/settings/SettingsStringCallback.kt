/*
 * Handles a string picked in a notification or process-mode dialog, with kind selecting the
 * branch. Each branch clears state before parsing, so a parse failure still leaves the dialog
 * closed. Kinds 0 and 1 update notification prefs directly, while the last branch launches a task
 * on a scope taken from the view model.
 */
package app.settings

import androidx.lifecycle.Z_2
import app.hiring.ConfigUpdater
import app.hiring.SwitchFunction1
import app.prefs.ProcessMode
import app.ui.runtime.MutableValue
import app.util.coroutine.CoroutineLauncher

/**
 * Applies a value picked in a settings dialog and closes the dialog.
 */
class SettingsStringCallback(
    val viewModel: SettingsViewModel,
    val state: MutableValue<Any?>,
    val kind: Int
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        when (kind) {
            0 -> {
                val it = p1
                state.value = null
                // Kind 0 passes the string through unparsed.
                viewModel.updateNotificationPrefs(ConfigUpdater(it, 14))
            }
            1 -> {
                val it = p1
                state.value = null
                // Input that is not a number throws NumberFormatException here.
                val minutes = it.toInt()
                // Zero or a negative value becomes null, for example "0" gives null and "30" gives
                // 30.
                val quietMinutes = if (minutes > 0) minutes else null
                viewModel.updateNotificationPrefs(SwitchFunction1(16, quietMinutes))
            }
            else -> {
                val it = p1
                state.value = null
                // The string must exactly match a ProcessMode constant name, or
                // IllegalArgumentException is thrown.
                val m = ProcessMode.valueOf(it)
                CoroutineLauncher.launch(Z_2.j(viewModel), null, null, ApplyProcessModeTask(viewModel, m), 3)
            }
        }
    }
}
