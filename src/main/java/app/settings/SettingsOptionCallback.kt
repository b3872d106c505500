/*
 * Handles a pick from one of two option dialogs, with kind selecting the expected argument type.
 * Both branches clear state first and then start a view-model action with a confirmation message.
 */
package app.settings

import app.screens.ItemActions
import app.jobs.common.CandidateProfile
import app.ui.runtime.MutableValue

/**
 * Applies a picked country or date format and closes the dialog.
 */
class SettingsOptionCallback(
    val viewModel: SettingsViewModel,
    val state: MutableValue<Any?>,
    val actions: ItemActions,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 requires a CandidateProfile, or this cast throws ClassCastException.
                val it = p1 as CandidateProfile
                state.value = null
                // The label goes into the message as-is, for example "Country set to " followed by
                // it.label.
                viewModel.launchAction(OrgViewModelFactory(actions, 1), AnswerRepository(viewModel, it), "Country set to ${it.label}")
            }
            else -> {
                val it = p1 as String
                state.value = null
                // "auto" clears the explicit format.
                val bearer = if (it == "auto") null else it
                // Example: "auto" sends null, while any other string is passed through unchanged.
                viewModel.launchAction(OrgViewModelFactory(actions, 0), ActionsHolder(viewModel, bearer), "Date format updated")
            }
        }
    }
}
