/*
 * Writes a picked string into one preference field through SettingsViewModel.updatePrefs after
 * clearing the shared state. Case 2 sets chat mode, case 1 sets session minutes and any other case
 * sets the theme. p1 is cast to String before branching.
 */
package app.settings

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ai.chat.ChatMode
import kotlinx.coroutines.launch

/** Handles a picked setting value; [caseIndex] selects which setting it updates. */
class SettingChangeHandler(
    private val viewModel: SettingsViewModel,
    private val state: MutableState<String?>,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val value = p1 as String
        return when (caseIndex) {
            2 -> {
                state.value = null
                // valueOf throws IllegalArgumentException for a name outside ChatMode, and by then
                // the state has already been cleared.
                val mode = ChatMode.valueOf(value)
                // Only this branch runs updatePrefs inside a coroutine on viewModelScope; the
                // other two call it directly.
                viewModel.viewModelScope.launch {
                    viewModel.updatePrefs { it.copy(chatMode = mode) }
                }
                Unit
            }

            1 -> {
                state.value = null
                // Zero or negative values become null, "15" becomes 15, and non-numeric text
                // throws NumberFormatException.
                val minutes = value.toInt().takeIf { x -> x > 0 }
                viewModel.updatePrefs { it.copy(sessionMinutes = minutes) }
                Unit
            }

            else -> {
                state.value = null
                viewModel.updatePrefs { it.copy(theme = value) }
                Unit
            }
        }
    }
}
