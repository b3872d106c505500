/*
 * Dispatches a zero-argument action to a screen-level receiver, chosen by a caseIndex fixed at
 * construction. The receiver held by FunctionReferenceImpl is cast to the type that index expects.
 * A receiver that does not match its index fails with ClassCastException only when invoke runs.
 * Most indices forward to one method such as back, clear, submit, dismiss, refresh or reset, and a
 * few update a state flow in place.
 */
package auth.screen

import androidx.lifecycle.viewModelScope
import app.hiring.CampaignViewModel
import app.hiring.CollegeViewModel
import app.hiring.QbOverviewViewModel
import app.hiring.QbSubmitCoroutine
import app.hiring.StudentViewModel
import app.menu.Navigator
import app.notifications.FilterState
import app.offers.LetterBody
import app.offers.OfferIntelligenceAgent
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Arity, owner, name, signature and flags go to FunctionReferenceImpl unchanged, and only
 * caseIndex selects the behaviour.
 */
class ActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val caseIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            // A single atomic update clears error and sent and empties code, keeping every other
            // auth field.
            0 -> (this.receiver as AuthViewModel).uiState.update {
                it.copy(error = null, sent = null, code = "")
            }
            // Several indices share back, and any unlisted index reaches the else branch, which
            // also calls back, so an unknown index still needs a Navigator receiver.
            1, 2, 5, 7, 11, 14, 18, 22 -> (this.receiver as Navigator).back()
            3, 4 -> (this.receiver as FilterState).clear()
            6 -> (this.receiver as LetterBody).submit()
            8, 9 -> (this.receiver as LetterBody).dismiss()
            10 -> (this.receiver as OfferIntelligenceAgent).submit()
            12, 13 -> (this.receiver as OfferIntelligenceAgent).dismiss()
            15, 16 -> (this.receiver as StudentViewModel).dismiss()
            17 -> (this.receiver as StudentViewModel).state.update { it.copy(notice = null) }
            19, 20 -> (this.receiver as QbOverviewViewModel).dismiss()
            21 -> {
                val viewModel = this.receiver as QbOverviewViewModel
                val state = viewModel.state
                val value = state.value
                // The guard reads a snapshot, and submitting is set before the coroutine launches,
                // so a repeat invoke while the first is pending does nothing. The coroutine
                // receives that pre-update snapshot, not the state with submitting set.
                if (!value.submitting && value.canSubmit) {
                    state.update { it.copy(submitting = true) }
                    viewModel.viewModelScope.launch(block = QbSubmitCoroutine(viewModel, value))
                }
            }
            23, 25 -> (this.receiver as CampaignViewModel).refresh()
            24 -> (this.receiver as CampaignViewModel).state.update { ui ->
                // Clear the selection when everything is selected, otherwise select every item
                val selected =
                    if (ui.selectedIds.size == ui.items.size) {
                        // Only sizes are compared: with 3 items and 3 selected ids the result is
                        // empty, while with 2 of 3 selected the else branch returns all 3 ids.
                        emptySet()
                    } else {
                        ui.items.map { it.id }.toSet()
                    }
                ui.copy(selectedIds = selected)
            }
            26, 27 -> (this.receiver as CampaignViewModel).reset()
            28 -> (this.receiver as CollegeViewModel).dismiss()
            else -> (this.receiver as Navigator).back()
        }
    }
}
