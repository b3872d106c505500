/*
 * Builds a suspend block that writes the form's values through the view model's repository and
 * then clears the shared saving flag whether the write succeeds or fails.
 */
package app.ui

import app.ai.chat.ChatException
import app.util.messageOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

// Saves the form through the repository, then marks the state as saved or records the error.
internal fun saveSettingsTask(
    viewModel: SettingsViewModel,
    form: SettingsFormState,
): suspend CoroutineScope.() -> Unit = {
    try {
        viewModel.repository.saveSettings(
            viewModel.orgId,
            form.timezone,
            form.windowStart,
            form.windowEnd,
            form.capacity,
            form.weekdays.toList(),
            form.slots,
            form.note,
            form.leadDays,
        )
        // update applies the copy atomically, so concurrent state changes are not lost.
        viewModel.state.update { it.copy(saving = false, saved = true) }
    } catch (e: Throwable) {
        // A failure clears saving without setting saved and stores the message from messageOf.
        viewModel.state.update { it.copy(saving = false, error = ChatException.messageOf(e)) }
    }
}
