/*
 * Builds the callback that saves a moment from its form values: it resolves the currency, checks
 * and sets the view model's saving field, then launches saveMoment in the view model's scope with
 * a NavigateAction to run on completion.
 */
package app.journey.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.action.ShellState
import app.evrevan.NavigateAction
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Saves a moment, unless another save is already running.
internal fun MomentCreator(
    vm: JourneyViewModel,
    settings: ShellState,
    onBack: MutableState<Boolean>,
): (String, String, String, String, Int?, Double?, List<VaultDoc>) -> Unit {
    return { kind: String,
             title: String,
             month: String,
             note: String,
             dayKey: Int?,
             latitude: Double?,
             files: List<VaultDoc> ->
        val currency = settings.resolveCurrency()
        val onDone = NavigateAction(onBack, 21)
        // Setting saving to "moment" before the launch makes repeat calls do nothing while it
        // stays non-null.
        if (vm.state.value.saving == null) {
            vm.state.update { it.copy(saving = "moment") }
            vm.viewModelScope.launch {
                vm.saveMoment(kind, title, month, note, dayKey, latitude, currency, files, onDone)
            }
        }
    }
}
