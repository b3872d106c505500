/*
 * Saves a new moment for the current profile through the view model's repository. It claims the
 * view model's shared busy field, so it cannot overlap an action started by runAction. On success
 * it closes the sheet and forces a refresh.
 */
package app.journey.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import profile.ProfileIdProvider

class MomentSaveFunction(
    private val viewModel: JourneyViewModel,
    private val idProvider: ProfileIdProvider,
    private val sheetOpen: MutableState<Boolean>,
) {
    operator fun invoke(
        kind: String,
        title: String,
        month: String,
        note: String,
        amount: Int?,
        rating: Double?,
        files: List<String>
    ) {
        val profileId = idProvider.currentId()
        val onSaved = { sheetOpen.value = false }
        // While any action holds busy, the call returns and the inputs are dropped.
        if (viewModel._ui.value.busy != null) return
        viewModel._ui.update { it.copy(busy = "moment") }
        viewModel.viewModelScope.launch {
            val saved = runCatching {
                viewModel.repo.addMoment(kind, title, month, note, amount, rating, profileId, files)
            }.isSuccess
            // busy clears on success and on failure; a failed save leaves the sheet open and sets
            // no message.
            viewModel._ui.update { it.copy(busy = null) }
            if (saved) {
                onSaved()
                viewModel.refresh(true)
            }
        }
    }
}
