/*
 * Loads page 0 for the draft and writes its cards, paging flag and remaining daily count into the
 * view model's state with loading cleared. Any throwable instead clears loading and stores a
 * ChatException.
 */
package app.ui

import app.ai.chat.ChatException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class SaveWithRetryCoroutine(
    val model: StudentListViewModel,
    val draft: TalentUi,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val page = model.fetchPage(draft, 0)

            // update retries its copy if the state changed meanwhile, so fields outside this copy
            // keep concurrent edits.
            model.uiState.update {
                it.copy(
                    cards = page.cards, loading = false, page = 0,
                    hasMore = page.hasMore, remainingToday = page.remainingToday
                )
            }
        } catch (e: Throwable) {
            model.uiState.update { it.copy(loading = false, error = ChatException.from(e)) }
        }
    }
}
