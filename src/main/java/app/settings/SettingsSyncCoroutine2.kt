/*
 * Shows the pending message held in the UI state once, then clears that message in the view
 * model's state flow.
 */
package app.settings

import app.ui.lists.LetterRepository
import app.ui.runtime.MutableValue
import app.util.coroutine.TaskScope

class SettingsSyncCoroutine2(
    val state: MutableValue<SettingsUi>,
    val repository: LetterRepository,
    val model: SettingsViewModel
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(p1: TaskScope) {
        // A null message returns at once and leaves uiState untouched.
        val syncId = state.value.message ?: return

        // Show the pending message, then clear it from the UI state.
        repository.showMessage(syncId)

        val flow = model.uiState
        // The compare-and-set loop retries whenever another writer changes uiState between the
        // read and the write, so only the message field is reset.
        while (true) {
            val value = flow.value
            if (flow.compareAndSet(value, value.copy(message = null))) break
        }
    }
}
