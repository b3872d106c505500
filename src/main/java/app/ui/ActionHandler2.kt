/*
 * Handles one of two UI actions, chosen by kind. Kind 0 copies the text field into the view
 * model's UI state and starts loading. Any other kind marks the state as saving and launches a
 * save coroutine on the view model scope.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ActionHandler2(
    val viewModel: InterviewViewModel,
    val inputState: MutableState<String>,
    val kind: Int,
) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                viewModel.uiState.update { it.copy(input = inputState.value) }
                viewModel.startLoading()
            }

            else -> {
                // Any kind other than 0 throws ClassCastException unless p1 is a FormState.
                val form = p1 as FormState
                val resetFieldAction = ResetFieldAction(inputState, 28)
                viewModel.uiState.update { it.copy(isSaving = true) }
                viewModel.viewModelScope.launch(
                    block = QuestionSaveCoroutine(viewModel, form, resetFieldAction, null),
                )
            }
        }
    }
}
