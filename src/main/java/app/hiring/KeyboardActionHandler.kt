/*
 * Runs one of two phone-field callbacks against the view model's state: kind 0 copies the typed
 * phone into state and submits, while any other kind sets busy and launches a save with a callback
 * that clears the field.
 */
package app.hiring

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Callbacks of the phone field; [kind] picks which one runs.
 */
private class KeyboardActionHandler(
private val viewModel: DocumentViewModel,
private val phoneState: MutableState<String>,
private val kind: Int,
) {
internal operator fun invoke(o: Any?) {
	when (kind) {
		0 -> {
			// Retries compareAndSet until no other update lands between the read and the write, so
			// concurrent changes are kept.
			while (true) {
				val state = viewModel.stateFlow.value
				if (viewModel.stateFlow.compareAndSet(state, state.copy(phone = phoneState.value))) break
			}
			viewModel.submit()
		}
		else -> {
			val d = (o as QuestionDraft)
			val onSaved = { phoneState.value = "" }
			while (true) {
				val state = viewModel.stateFlow.value
				if (viewModel.stateFlow.compareAndSet(state, state.copy(busy = true))) break
			}
			viewModel.viewModelScope.launch { viewModel.save(d, onSaved) }
		}
	}
}
}
