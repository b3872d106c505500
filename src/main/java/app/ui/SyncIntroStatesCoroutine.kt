/*
 * Fetches a question bank page and merges it into the interview view model's UI state.
 */
package app.ui

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.b_2

private suspend fun syncIntroStates(
	store: InterviewViewModel,
	state: QbUi,
	serializer: b_2,
) {
	val stateHolder = store.uiState
	try {
		val response: b_2 =
			OrgApi.searchQuestionBank(store.repository, buildQueryParams(store, state), serializer)
		val page: QuestionBankPage = QuestionBankParser.parseQuestionPage(response)
		// Appended items are deduplicated by id, which keeps the earlier copy; loading ends and
		// the cursor advances.
		stateHolder.update { currentState ->
			currentState.copy(
				items = (currentState.items + page.items).distinctBy { it.id },
				loading = false,
				next = page.nextCursor,
			)
		}
	} catch (e: Throwable) {
		// Rethrown so coroutine cancellation propagates instead of becoming an error message.
		if (e is CancellationException) throw e
		// Any other Throwable clears loading and sets the message; items already loaded are kept.
		stateHolder.update { currentState -> currentState.copy(loading = false, message = e.errorMessage()) }
	}
}
