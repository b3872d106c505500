/*
 * Takes the pending message from the request state, clears it in the view model, then uploads it.
 */
package app.ui

import kotlinx.coroutines.flow.update

private suspend fun saveAvatar(
	holder: CoverLetterViewModel,
	uploader: SnackbarHost2?,
	request: UiStateHolder,
) {
	val message = request.value.message ?: return
	val flow = holder.stateFlow
	flow.update { uiState -> uiState.copy(message = null) }
	uploader?.upload(message)
}
